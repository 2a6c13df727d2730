package app.navigation

import androidx.navigation.NavController
import app.paywall4.PaywallType

/**
 * Opens the paywall for a screen's restricted content. The paywall screen stands on the main
 * screen's graph, over the tabs (else on the activity's graph, above the main screen), and reads no
 * arguments: the paywall type and the settings flag do not change where it opens.
 */
object PaywallNavigation {

    @JvmStatic
    fun navigateToPaywall(navController: NavController, paywallType: PaywallType, isLaunchedFromSettings: Boolean) {
        if (navController.graph.findNode(PaywallRoute.destinationId) != null) {
            navController.navigate(PaywallRoute.destinationId)
        } else {
            NavigationController.navigateTo(PaywallRoute)
        }
    }
}
