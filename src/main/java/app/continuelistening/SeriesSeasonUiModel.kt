/*
 * One season, matched by id in FeaturedSeries, with its number, episodes and hasMoreEpisodes flag.
 */
package app.continuelistening

import ji1.ContinuePlayingItemList

data class SeriesSeasonUiModel(
    val id: String,
    val headline: String?,
    val seasonNumber: Int,
    val hasMoreEpisodes: Boolean,
    val episodes: ContinuePlayingItemList,
)
