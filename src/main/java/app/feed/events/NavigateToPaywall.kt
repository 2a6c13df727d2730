/*
 * Event carrying which paywall to show and whether free articles are used up, with hand-written
 * value equality and hashing over both fields.
 */
package app.feed.events

import app.paywall4.PaywallType

class NavigateToPaywall(
    val paywallType: PaywallType,
    val areFreeArticlesConsumed: Boolean
) : BaseFeedItem() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigateToPaywall) return false

        if (paywallType != other.paywallType) return false
        if (areFreeArticlesConsumed != other.areFreeArticlesConsumed) return false

        return true
    }

    override fun hashCode(): Int {
        var result = paywallType.hashCode()
        // Boolean.hashCode gives 1231 for true and 1237 for false, so with paywallType hash h the
        // result is 31 * h + 1231 or 31 * h + 1237.
        result = 31 * result + areFreeArticlesConsumed.hashCode()
        return result
    }

    override fun toString(): String {
        return "NavigateToPaywall(paywallType=$paywallType, areFreeArticlesConsumed=$areFreeArticlesConsumed)"
    }
}
