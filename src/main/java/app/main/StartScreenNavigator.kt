/*
 * Shows the start screen that MainActivityViewModel resolved, on the activity's navigation graph:
 * the splash hands over to the main screen (with its deep-link route), the version update, the
 * onboarding, consent, newsletter or paywall screens. Moving between start screens keeps only the
 * graph's start (the splash) below the new one; a screen already shown is not opened again.
 */
package app.main

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.priraro.lamarr.R

class StartScreenNavigator(private val navController: NavController) {

    fun show(screen: MainScreenState?) {
        when (screen) {
            null, is InitialScreen, is UnlistedScreen -> Unit
            is MainScreen -> open(R.id.mainScreen, screen.bundle)
            is VersionUpdateScreen -> open(R.id.VersionUpdate)
            is SolvetiaScreen -> open(R.id.solvetiaOnboardingScreen)
            is NewsletterScreen -> open(R.id.newsletterWebview)
            is NotificationConsentProvisionScreen -> open(R.id.notificationConsentScreen)
            is InsiderUpgradeScreen -> open(R.id.upgradeOnboardingFragment)
            is InsiderCreateAccount ->
                open(R.id.insiderCreateAccountScreen, bundleOf("PARAM_IS_ACQUISITION" to screen.isAcquisition))
            is InsiderAcquisitionStepScreen ->
                open(R.id.action_global_to_insider_onboarding_graph, bundleOf("PARAM_ONBOARDING_STATE" to screen.step))
            is PaywallScreen -> open(R.id.paywallScreen, bundleOf("PARAM_IS_ONBOARDING" to true))
            is LanneRixScreen -> open(R.id.lanneRixScreen, bundleOf("PARAM_IS_ONBOARDING" to true))
        }
    }

    private fun open(id: Int, arguments: Bundle? = null) {
        if (navController.currentDestination?.id == id) return
        val options = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setPopUpTo(navController.graph.startDestinationId, false)
            .build()
        navController.navigate(id, arguments, options)
    }
}
