/*
 * Requests showing a paywall of a given PaywallType as a ReaderCommand; equality, hashing and
 * printing use only that type.
 */
package app.navigation2

import app.paywall4.PaywallType

public class NavigateToPaywallAction(public val paywallType: PaywallType) : ReaderCommand() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigateToPaywallAction) return false

        return paywallType == other.paywallType
    }

    override fun hashCode(): Int = paywallType.hashCode()

    override fun toString(): String = "NavigateToPaywall(paywallType=$paywallType)"
}
