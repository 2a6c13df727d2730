/*
 * Event that opens a paywall of the given paywall type.
 */
package cymedex

import paywall.PaywallType

data class NavigateToPaywall(val paywallType: PaywallType) : CymeDexEvent()
