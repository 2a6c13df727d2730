/*
 * Page event asking the fragment to open a paywall of the given type.
 */
package app.articledetail

import app.paywall4.PaywallType

data class NavigateToPaywall(val paywallType: PaywallType, val areFreeArticlesConsumed: Boolean) : ArticleEvent()
