/*
 * A reader effect asking for the paywall of a given PaywallType; two instances are equal, and hash
 * alike, exactly when their paywall types are equal.
 */
package app.navigation2

import app.paywall4.PaywallType

class NavigateToPaywall(val paywallType: PaywallType) : ReaderEffect() {
    override fun equals(other: Any?): Boolean { if (this === other) return true
        if (other !is NavigateToPaywall) return false
        return paywallType == other.paywallType }
    override fun hashCode(): Int { return paywallType.hashCode() }
    override fun toString(): String { return "NavigateToPaywall(paywallType=$paywallType)" }
}
