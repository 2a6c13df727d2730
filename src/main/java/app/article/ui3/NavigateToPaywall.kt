/*
 * Action asking the screen to open a paywall of this type.
 */
package app.article.ui3

import app.paywall4.PaywallType

data class NavigateToPaywall(val paywallType: PaywallType, val areFreeArticlesConsumed: Boolean) :
    ArticleAction()
