package app.podcast.ui

/**
 * UI data for the podcast details section.
 */
data class PodcastDetailsUiModel(
    val showTitle: String,
    val showDescription: String,
    val showCoverUrl: String,
    val availableSeasons: List<Int>,
)
