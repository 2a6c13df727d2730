package app.podcastlist

import podcast.PodcastFeedFilter
import podcast.PodcastFeedItem

/**
 * The podcasts home's list of all shows: the chip in use (and the one a fresh list starts on),
 * the shows that chip leaves (primary), all of them (tertiary) and the filter chips (secondary).
 */
data class CollectionLink(
    val selectedFilter: String?,
    val defaultFilterId: String?,
    val primaryItems: List<PodcastFeedItem>,
    val tertiaryItems: List<PodcastFeedItem>,
    val secondaryItems: List<PodcastFeedFilter>,
)
