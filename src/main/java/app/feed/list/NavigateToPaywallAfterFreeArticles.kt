/*
 * EditIconContent holding a PaywallType and whether free articles are consumed, with its own text
 * form overriding the generated one.
 */
package app.feed.list

import app.paywall4.PaywallType

data class NavigateToPaywallAfterFreeArticles(
  val paywallType: PaywallType,
  val areFreeArticlesConsumed: Boolean
) : EditIconContent() {
  override fun toString(): String =
    "NavigateToPaywall(paywallType=$paywallType, areFreeArticlesConsumed=$areFreeArticlesConsumed)"
}
