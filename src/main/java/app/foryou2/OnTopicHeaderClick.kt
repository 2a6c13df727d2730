/*
 * Carries the tapped collection and its zero-based index, which becomes one-based in analytics.
 */
package app.foryou2

import app.identity.YourTopicsUICollection

data class OnTopicHeaderClick(
    val yourTopicsUICollection: YourTopicsUICollection,
    val collectionIndex: Int,
) : ForYouEvent()
