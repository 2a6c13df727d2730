/*
 * A series summary; both the duration label and the episode count may be null.
 */
package app.continuelistening

data class SeriesSummaryUiModel(
    val totalDurationLabel: String?,
    val episodeCount: Int?,
)
