/*
 * A refresh result that navigates to the paywall of the given type.
 */
package app.continuelistening

import app.paywall4.PaywallType

data class NavigateToPaywall(val paywallType: PaywallType) : RefreshState()
