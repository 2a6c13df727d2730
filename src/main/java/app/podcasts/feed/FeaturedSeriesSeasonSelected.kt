package app.podcasts.feed

/**
 * Season-selection event carrying the section id and the id of the chosen season.
 */
data class FeaturedSeriesSeasonSelected(
    val sectionId: String,
    val seasonId: String,
) : UiEvent()
