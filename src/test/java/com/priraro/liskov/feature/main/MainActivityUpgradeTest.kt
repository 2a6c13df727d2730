package com.priraro.liskov.feature.main

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import account2.AccountManagerImpl
import app.config4.EnvironmentProvider
import app.di2.ViewModelGraph
import app.entitlement.ui.Success
import app.entitlements.PaywallEntitlementsRepository
import app.paywall4.BillingPlan
import app.paywall4.NoneObject
import app.paywall4.PaymentTerm
import app.paywall4.PaywallEntitlement
import app.paywall4.PaywallEntitlementProduct
import app.paywall4.PaywallEntitlementRenewal
import app.paywallrestore.PaywallExperiment
import com.priraro.lamarr.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import paywallcontent.PaywallActions
import testsupport.clickLabel
import testsupport.fragmentNames
import testsupport.idleMain
import testsupport.storeStartChoices
import testsupport.waitFor

/**
 * The upgrade paywall that the main activity opens: for a signed-in reader its subscribe button
 * opens the account site's front door with the reader's session, which then goes on to the
 * subscribe page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityUpgradeTest {

    @Test
    fun aSignedInReadersUpgradeOpensTheAccountSiteWithTheirSession() {
        val graph = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!
        val product = PaywallEntitlementProduct(
            "digital_monthly", "Digital", 9.99, "GBP", "£9.99", PaymentTerm.MONTH, null, null, NoneObject.INSTANCE,
            "", null, PaywallEntitlementRenewal(emptyList<String>(), emptyList<String>()),
            listOf("Every article, every week"), emptyList<String>(), PaywallExperiment(PaywallActions("", "", ""), emptyList(), emptyList(), emptyList(), emptyList()),
            "", "", "", "", "Upgrade to the full digital edition", "",
        )
        val entitlement = PaywallEntitlement("Digital", arrayListOf(product), BillingPlan.FULL_DIGITAL_ACCESS, null, "", arrayListOf<Any>())
        graph.single<PaywallEntitlementsRepository> { PaywallEntitlementsRepository { _, _, _, _ -> Success(listOf(entitlement)) } }

        ShadowChoreographer.setPaused(true)
        storeStartChoices()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var steps = 0
        while (steps < 30 && "SplashFragment" in fragmentNames(activity)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            steps++
        }
        idleMain()
        // The account server's sign-in stored the reader's tokens, the session id among them.
        graph.get<AccountManagerImpl>().clearTokens(null, "auth1", "session1", "refresh1")
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        host.navController.navigate(R.id.paywallUpgradeFragment)
        idleMain()

        assertTrue(waitFor { clickLabel(activity.window.decorView, activity.getString(R.string.paywall_bottom_bar_subscribe_now)) })
        var opened: Intent? = null
        assertTrue(waitFor { shadowOf(activity).nextStartedActivity?.also { opened = it } != null })
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        val address = Uri.parse(opened!!.dataString)
        val environment = graph.get<EnvironmentProvider>()
        assertEquals(Uri.parse(environment.frontdoorUrl).path, address.path)
        assertEquals("session1", address.getQueryParameter("sid"))
        assertEquals(environment.subscribeUrl, address.getQueryParameter("retURL"))
    }
}
