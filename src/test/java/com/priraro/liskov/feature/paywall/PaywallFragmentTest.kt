package com.priraro.liskov.feature.paywall

import androidx.navigation.fragment.NavHostFragment
import app.di2.ViewModelGraph
import app.dialog.AlertDialog
import app.dialog.AlertDialogManager
import app.dialog.TwoHorizontalButtonsDialog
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import paywallcontent.PaywallActions
import testsupport.AppGraphActivity
import testsupport.clickLabel
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.screenTexts
import testsupport.trackedEventsWhen
import testsupport.windowSemanticsNodes
import androidx.compose.ui.semantics.SemanticsActions

/**
 * The purchase paywall (the activity graph's paywallScreen): it shows the paywall's offers, one tab
 * an entitlement, with the selected product's headline, benefits and restore block. The store is
 * the unpaid stand-in: a purchase it refuses leaves the reader on the paywall, unpaid, with the
 * failure tracked, and a restore finds nothing, so the paywall offers to log in instead.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaywallFragmentTest {

    private fun product(id: String, headline: String, benefit: String) = PaywallEntitlementProduct(
        id, headline, 9.99, "GBP", "£9.99", PaymentTerm.MONTH, null, null, NoneObject.INSTANCE,
        "", null, PaywallEntitlementRenewal(emptyList<String>(), emptyList<String>()),
        listOf(benefit), emptyList<String>(),
        PaywallExperiment(PaywallActions("Subscribed already?", "", "Restore subscription"), emptyList(), emptyList(), emptyList(), emptyList()),
        "", "", "", "Subscribe now", headline, "",
    )

    private fun openWithOffers(): AppGraphActivity {
        val digital = PaywallEntitlement(
            "Digital", arrayListOf(product("digital_monthly", "Every article, on every device", "Unlimited articles")),
            BillingPlan.FULL_DIGITAL_ACCESS, null, "", arrayListOf<Any>(),
        )
        val podcasts = PaywallEntitlement(
            "Podcasts", arrayListOf(product("podcasts_monthly", "Every episode", "All podcasts")),
            BillingPlan.PODCAST, null, "", arrayListOf<Any>(),
        )
        ViewModelGraph.of(RuntimeEnvironment.getApplication())!!
            .single<PaywallEntitlementsRepository> { PaywallEntitlementsRepository { _, _, _, _ -> Success(listOf(digital, podcasts)) } }
        return launchInAppGraph(R.id.paywallScreen)
    }

    /** Scrolls the paywall's list down, to its benefits and restore block. */
    private fun scrollDown() {
        windowSemanticsNodes().first { it.config.contains(SemanticsActions.ScrollBy) }
            .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 2000f)
        idleMain()
    }

    private fun navController(activity: AppGraphActivity) =
        (activity.supportFragmentManager.findFragmentById(android.R.id.content) as NavHostFragment).navController

    @Test
    fun showsTheOffersAndAPurchaseTheStoreRefusesStaysUnpaid() {
        val activity = openWithOffers()
        val texts = screenTexts(activity.window.decorView)
        println("purchase paywall: texts $texts")
        assertTrue(texts.containsAll(listOf("Digital", "Podcasts", "Every article, on every device", "£9.99", "Subscribe now")))
        scrollDown()
        assertTrue(screenTexts(activity.window.decorView).containsAll(listOf("Unlimited articles", "Restore subscription")))

        assertTrue(clickLabel(activity.window.decorView, "Subscribe now"))
        idleMain()
        val graph = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!
        val tracked = trackedEventsWhen { events -> events.map { it.eventName }.containsAll(listOf("subscribe_now_clicked", "error")) }.map { it.eventName }
        println("purchase paywall: tracked $tracked")
        assertTrue(tracked.contains("subscribe_now_clicked"))
        assertTrue(tracked.contains("error"))
        assertEquals(R.id.paywallScreen, navController(activity).currentDestination?.id)
    }

    @Test
    fun aRestoreThatFindsNothingOffersToLogIn() {
        val activity = openWithOffers()
        scrollDown()
        assertTrue(clickLabel(activity.window.decorView, "Restore subscription"))
        idleMain()
        val dialogs = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.get<AlertDialogManager>().dialogState.replayCache
        val dialog = dialogs.last() as AlertDialog
        assertEquals(activity.getString(R.string.paywall_error_modal_restore_failed_title), dialog.title)

        // Its log-in button opens the sign-in page in the paywall's place (offline here, the page
        // shows its token exchange's error above it).
        (dialog.alertDialogButton as TwoHorizontalButtonsDialog).onSecondButtonClick()
        idleMain()
        val stack = navController(activity).currentBackStack.value.map { it.destination.id }
        assertTrue(R.id.navigationAuthWebViewScreen in stack)
        assertFalse(R.id.paywallScreen in stack)
    }
}
