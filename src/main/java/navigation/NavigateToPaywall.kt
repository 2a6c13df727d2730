/*
 * Command to navigate to a paywall of the given PaywallType.
 */
package navigation

import app.paywall4.PaywallType

internal data class NavigateToPaywall(
    val paywallType: PaywallType,
) : NavigationCommand
