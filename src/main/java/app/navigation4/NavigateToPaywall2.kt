/*
 * Navigation event asking for a paywall of the given type.
 */
package app.navigation4

import app.paywall4.PaywallType

data class NavigateToPaywall2(val paywallType: PaywallType) : UiEventBase() {
    override fun toString(): String = "NavigateToPaywall(paywallType=$paywallType)"
}
