package app.continuelistening

/**
 * Play toggle on an episode of a [FeaturedSeries].
 */
data class FeaturedSeriesEpisodePlayToggled(
    val sectionId: String,
    val episodeId: String,
    val collectionPosition: Int,
) : ViewEvent()
