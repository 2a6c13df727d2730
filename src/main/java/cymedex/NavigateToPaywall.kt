/*
 * Event that opens a paywall of the given paywall type.
 */
package cymedex

import app.paywall4.PaywallType

data class NavigateToPaywall(val paywallType: PaywallType) : CymeDexEvent()
