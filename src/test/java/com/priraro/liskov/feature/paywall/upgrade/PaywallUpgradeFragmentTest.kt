package com.priraro.liskov.feature.paywall.upgrade

import android.content.Intent
import org.robolectric.RuntimeEnvironment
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
import paywallcontent.PaywallActions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testsupport.clickLabel
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.screenTexts

/**
 * The paywall upgrade screen in the activity graph: it shows the offer that the paywall's
 * entitlements give, and its button opens the account site's subscribe page; with no offers (the
 * built remote config holds no paywall config) it shows the error with its retry.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaywallUpgradeFragmentTest {

    @Test
    fun showsTheOfferAndItsButtonOpensTheSubscribePage() {
        val product = PaywallEntitlementProduct(
            "digital_monthly", "Digital", 9.99, "GBP", "£9.99", PaymentTerm.MONTH, null, null, NoneObject.INSTANCE,
            "", null, PaywallEntitlementRenewal(emptyList<String>(), emptyList<String>()),
            listOf("Every article, every week"), emptyList<String>(), PaywallExperiment(PaywallActions("", "", ""), emptyList(), emptyList(), emptyList(), emptyList()),
            "", "", "", "", "Upgrade to the full digital edition", "",
        )
        val entitlement = PaywallEntitlement("Digital", arrayListOf(product), BillingPlan.FULL_DIGITAL_ACCESS, null, "", arrayListOf<Any>())
        ViewModelGraph.of(RuntimeEnvironment.getApplication())!!
            .single<PaywallEntitlementsRepository> { PaywallEntitlementsRepository { _, _, _, _ -> Success(listOf(entitlement)) } }

        val activity = launchInAppGraph(R.id.paywallUpgradeFragment)
        val texts = screenTexts(activity.window.decorView)
        println("paywall upgrade: texts $texts")
        assertTrue(texts.contains("Upgrade to the full digital edition"))
        assertTrue(texts.contains("Every article, every week"))

        assertTrue(clickLabel(activity.window.decorView, activity.getString(R.string.paywall_bottom_bar_subscribe_now)))
        idleMain()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertTrue(opened.dataString!!.endsWith("/amend"))
    }

    @Test
    fun withoutOffersItShowsTheErrorAndItsRetry() {
        val activity = launchInAppGraph(R.id.paywallUpgradeFragment)
        val texts = screenTexts(activity.window.decorView)
        println("paywall upgrade: texts $texts")
        assertTrue(texts.contains(activity.getString(R.string.paywall_error_body_generic)))
        assertTrue(texts.contains(activity.getString(R.string.error_component_action)))
    }
}
