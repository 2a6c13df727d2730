package com.priraro.liskov.feature.solvetia.contentengagement

import androidx.navigation.fragment.NavHostFragment
import app.di2.ViewModelGraph
import app.entitlement.ui.Failure
import app.entitlement.ui.LiskovResult
import app.entitlement.ui.Success
import app.entitlements.GetPaywallV2EntitlementsUseCase
import app.entitlements.PaywallEntitlementsRepository
import app.paywall4.PaywallEntitlement
import com.priraro.lamarr.R
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import testsupport.AppGraphActivity
import testsupport.clickLabel
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.screenTexts

/**
 * The registration wall's engagement screen in the activity graph: it reads the paywall's products
 * (for a free trial) and shows the error of the failure it got, reads them again on retry, and
 * its subscribe button opens the paywall; its close button goes back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SolvetiaEngagementFragmentTest {

    private fun navController(activity: AppGraphActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().navController

    @Test
    fun retryAfterNoConnectionShowsTheOfferWhoseSubscribeOpensThePaywall() {
        var products: LiskovResult<List<PaywallEntitlement>> = Failure(IOException("offline"))
        ViewModelGraph.of(RuntimeEnvironment.getApplication())!!
            .single { GetPaywallV2EntitlementsUseCase(PaywallEntitlementsRepository { _, _, _, _ -> products }) }
        val activity = launchInAppGraph(R.id.solvetiaEngagementScreen)
        val view = activity.window.decorView

        val errorTexts = screenTexts(view)
        println("solvetia engagement: error texts $errorTexts")
        assertTrue(errorTexts.contains(activity.getString(R.string.paywall_error_body_no_internet)))

        products = Success(emptyList())
        assertTrue(clickLabel(view, activity.getString(R.string.error_component_action)))
        idleMain()
        val texts = screenTexts(view)
        println("solvetia engagement: texts $texts")
        assertTrue(texts.contains(activity.getString(R.string.solvetia_engagement_subscribe_button)))
        assertFalse(texts.contains(activity.getString(R.string.solvetia_engagement_start_free_trial_button)))

        assertTrue(clickLabel(view, activity.getString(R.string.solvetia_engagement_subscribe_button)))
        idleMain()
        assertEquals(R.id.paywallScreen, navController(activity).currentDestination?.id)
    }

    @Test
    fun closeGoesBackToTheScreenThatOpenedTheWall() {
        val activity = launchInAppGraph(R.id.solvetiaOnboardingScreen)
        navController(activity).navigate(R.id.solvetiaEngagementScreen)
        idleMain()
        val view = activity.window.decorView
        // The graph's paywall holds no products: the generic error.
        assertTrue(screenTexts(view).contains(activity.getString(R.string.paywall_error_body_generic)))

        assertTrue(clickLabel(view, activity.getString(R.string.common_content_description_close)))
        idleMain()
        assertEquals(R.id.solvetiaOnboardingScreen, navController(activity).currentDestination?.id)
    }
}
