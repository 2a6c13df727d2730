/*
 * Navigation event that asks for a paywall of the given type; equality, hashing and text form all
 * follow paywallType alone.
 */
package app.navigation4

import app.paywall4.PaywallType

class NavigateToPaywall(val paywallType: PaywallType) : UiEventBase2() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigateToPaywall) return false

        return paywallType == other.paywallType
    }

    override fun hashCode(): Int {
        return paywallType.hashCode()
    }

    override fun toString(): String {
        return "NavigateToPaywall(paywallType=$paywallType)"
    }
}
