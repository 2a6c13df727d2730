/*
 * Holds the feed filters, the full show list, a separate visible show list and the selected
 * filter's id.
 */
package ui.model

import kotlinx.collections.immutable.ImmutableList
import podcast.PodcastFeedFilter
import podcast.PodcastFeedItem

data class ShowListUiModel(
    val filters: ImmutableList<PodcastFeedFilter>,
    val visibleShows: ImmutableList<PodcastFeedItem>,
    val allShows: ImmutableList<PodcastFeedItem>,
    val selectedFilterId: String
)
