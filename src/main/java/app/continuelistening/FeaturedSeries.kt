/*
 * Featured series section holding its seasons and a chosen season id, which selectedSeason
 * resolves.
 */
package app.continuelistening

import kotlinx.collections.immutable.ImmutableList

/**
 * Needs at least one season, since selectedSeason falls back to first(); for example, id s2 among
 * seasons [s1, s3] gives s1.
 */
data class FeaturedSeries(
    val id: String,
    val headline: String?,
    val show: SeriesShowUiModel?,
    val seasons: ImmutableList<SeriesSeasonUiModel>,
    val selectedSeasonId: String,
    val summary: SeriesSummaryUiModel?,
) : ContinueListeningSectionUiModel() {
    override fun key() = id

    /** The season matching [selectedSeasonId], or the first season if none matches. */
    val selectedSeason: SeriesSeasonUiModel get() = seasons.firstOrNull { it.id == selectedSeasonId } ?: seasons.first()
}
