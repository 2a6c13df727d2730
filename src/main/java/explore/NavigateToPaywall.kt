/*
 * Asks ExploreNavigator to open the paywall of the given PaywallType.
 */
package explore

import app.paywall4.PaywallType

data class NavigateToPaywall(val paywallType: PaywallType) : ViewStateBase()
