/*
 * One-shot effect asking for navigation to a paywall of the given type.
 */
package app.videohome

import app.paywall4.PaywallType

data class NavigateToPaywallEffect(val paywallType: PaywallType) : VideoHomeEffect() {
    override fun toString(): String = "NavigateToPaywall(paywallType=$paywallType)"
}
