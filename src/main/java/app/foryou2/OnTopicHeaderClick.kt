/*
 * Carries the tapped collection and its zero-based index, which becomes one-based in analytics.
 */
package app.foryou2

import app.collection.teaser.CollectionTeaser

data class OnTopicHeaderClick(
    val yourTopicsUICollection: CollectionTeaser,
    val collectionIndex: Int,
) : ForYouEvent()
