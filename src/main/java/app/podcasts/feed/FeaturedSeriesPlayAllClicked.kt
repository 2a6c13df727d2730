package app.podcasts.feed

/**
 * Play-all event carrying the section id and a collection position, with no episode id.
 */
data class FeaturedSeriesPlayAllClicked(
    val sectionId: String,
    val collectionPosition: Int,
) : UiEvent()
