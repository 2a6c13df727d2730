/*
 * Effect requesting a paywall of the given type, with a flag for consumed free articles.
 */
package app.foryou2

import app.paywall4.PaywallType

data class NavigateToPaywall(val paywallType: PaywallType, val areFreeArticlesConsumed: Boolean) : ForYouEffect()
