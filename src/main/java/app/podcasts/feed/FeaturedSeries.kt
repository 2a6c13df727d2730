/*
 * Feed section for a series, with an optional show header, a season list, the chosen season id and
 * an optional summary, labelled by id.
 */
package app.podcasts.feed

import kotlinx.collections.immutable.ImmutableList

data class FeaturedSeries(
    val id: String,
    val headline: String?,
    val show: SeriesShowUiModel?,
    val seasons: ImmutableList<SeriesSeasonUiModel>,
    val selectedSeasonId: String,
    val summary: SeriesSummaryUiModel?,
) : ContentItem() {
    override fun getLabel() = id

    /**
     * Falls back to the first season when no id matches, and throws NoSuchElementException if
     * seasons is empty.
     */
    fun getSelectedSeason(): SeriesSeasonUiModel {
        return seasons.firstOrNull { it.id == selectedSeasonId } ?: seasons.first()
    }
}
