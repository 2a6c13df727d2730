package app.podcasts.feed

/**
 * Show-click event carrying only the id of its section.
 */
data class FeaturedSeriesShowClicked(
    val sectionId: String,
) : UiEvent()
