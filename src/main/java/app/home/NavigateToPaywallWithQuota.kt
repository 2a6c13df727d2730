/*
 * Pairs a paywall type with a flag for consumed free articles. Equality and hashing still come
 * from the data class.
 */
package app.home

import app.paywall4.PaywallType

data class NavigateToPaywallWithQuota(val paywallType: PaywallType, val areFreeArticlesConsumed: Boolean): HomeEffect() {
    // Reported under the shared NavigateToPaywall event name.
    override fun toString(): String =
        "NavigateToPaywall(paywallType=$paywallType, areFreeArticlesConsumed=$areFreeArticlesConsumed)"
}
