/*
 * Navigation action to a paywall of the given type, noting whether the free articles are consumed.
 */
package app.bookmark

import app.paywall4.PaywallType

data class NavigateToPaywall(
    val paywallType: PaywallType,
    val areFreeArticlesConsumed: Boolean,
) : NavigationAction() {

    override fun toString(): String =
        "NavigateToPaywall(paywallType=$paywallType, areFreeArticlesConsumed=${areFreeArticlesConsumed})"
}
