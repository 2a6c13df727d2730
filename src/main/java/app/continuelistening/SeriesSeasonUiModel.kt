/*
 * One season, matched by id in FeaturedSeries, with its number, episodes and hasMoreEpisodes flag.
 */
package app.continuelistening

import kotlinx.collections.immutable.ImmutableList

data class SeriesSeasonUiModel(
    val id: String,
    val headline: String?,
    val seasonNumber: Int,
    val hasMoreEpisodes: Boolean,
    val episodes: ImmutableList<SeriesEpisodeUiModel>,
)
