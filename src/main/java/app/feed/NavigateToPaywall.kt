package app.feed

import app.paywall4.PaywallType

/**
 * @param paywallType paywall type
 * @param areFreeArticlesConsumed whether the free articles have been consumed
 */
data class NavigateToPaywall(
    val paywallType: PaywallType,
    val areFreeArticlesConsumed: Boolean
) : FeedEventBase()
