package app.continuelistening

/**
 * User picked a different season of a featured series.
 */
data class FeaturedSeriesSeasonSelected(
    val sectionId: String,
    val seasonId: String,
) : ViewEvent()
