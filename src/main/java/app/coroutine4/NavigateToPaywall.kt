/*
 * Navigation event with a paywall type and whether free articles are consumed.
 */
package app.coroutine4

import app.paywall4.PaywallType

data class NavigateToPaywall(
    val paywallType: PaywallType,
    val areFreeArticlesConsumed: Boolean
) : NavigationEvent()
