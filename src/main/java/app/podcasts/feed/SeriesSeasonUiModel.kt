package app.podcasts.feed

import kotlinx.collections.immutable.ImmutableList

/**
 * Groups one season's episodes with its id, optional headline, season number and a more-episodes
 * flag.
 */
data class SeriesSeasonUiModel(
    val id: String,
    val headline: String?,
    val seasonNumber: Int,
    val hasMoreEpisodes: Boolean,
    val episodes: ImmutableList<SeriesEpisodeUiModel>,
)
