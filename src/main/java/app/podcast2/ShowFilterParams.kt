/*
 * Nullable inputs for show filtering: shows, available filters and the selected filter id.
 */
package app.podcast2

import podcast.PodcastFeedFilter
import podcast.PodcastFeedItem as PodcastEpisodeRecord

data class ShowFilterParams(
    val shows: List<PodcastEpisodeRecord>?,
    val filters: List<PodcastFeedFilter>?,
    val selectedFilterId: String?
)
