package app.podcasts.feed

/**
 * Play-toggle event carrying the section id, the episode id and a collection position.
 */
data class FeaturedSeriesEpisodePlayToggled(
    val sectionId: String,
    val episodeId: String,
    val collectionPosition: Int,
) : UiEvent()
