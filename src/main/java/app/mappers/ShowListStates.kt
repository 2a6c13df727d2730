package app.mappers

import app.podcastlist.CollectionLink
import podcast.PodcastFeedFilter
import podcast.PodcastFeedItem

/** The all-shows list's state from a filtering's result. */
fun buildShowListState(
    selectedFilterId: String?,
    defaultFilterId: String?,
    visibleShows: List<PodcastFeedItem>,
    allShows: List<PodcastFeedItem>,
    filters: List<PodcastFeedFilter>,
): CollectionLink = CollectionLink(selectedFilterId, defaultFilterId, visibleShows, allShows, filters)
