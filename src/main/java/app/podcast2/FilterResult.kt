/*
 * Output of show filtering: all filters, every show, the shows left visible, and the selected and
 * default filter ids.
 */
package app.podcast2

import podcast.PodcastFeedFilter
import podcast.PodcastFeedItem
import podcast.PodcastFeedItem as PodcastEpisodeRecord
import java.util.ArrayList

data class FilterResult(
    val filters: ArrayList<PodcastFeedFilter>,
    val allShows: ArrayList<PodcastFeedItem>,
    val visibleShows: ArrayList<PodcastEpisodeRecord>,
    val selectedFilterId: String?,
    val defaultFilterId: String?,
)
