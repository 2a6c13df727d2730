/*
 * A viewer event that asks for a paywall of the given type, flagged with whether the free articles
 * have run out.
 */
package app.weekly

import app.paywall4.PaywallType

class NavigateToPaywall(
    val paywallType: PaywallType,
    val areFreeArticlesConsumed: Boolean,
) : ViewerEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigateToPaywall) return false
        return paywallType == other.paywallType &&
                areFreeArticlesConsumed == other.areFreeArticlesConsumed
    }

    /**
     * Combines both fields, so the same paywall type with the flag true or false hashes
     * differently.
     */
    override fun hashCode(): Int = 31 * paywallType.hashCode() + areFreeArticlesConsumed.hashCode()

    override fun toString(): String =
        "NavigateToPaywall(paywallType=$paywallType, " +
                "areFreeArticlesConsumed=$areFreeArticlesConsumed)"
}
