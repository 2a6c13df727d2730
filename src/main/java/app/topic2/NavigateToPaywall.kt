/*
 * A TopicEvent pairing a paywall type with a free-articles-consumed flag.
 */
package app.topic2

import app.paywall4.PaywallType

data class NavigateToPaywall(val paywallType: PaywallType, val areFreeArticlesConsumed: Boolean) :
    TopicEvent()
