package app.podcast2

data class PodcastSeasonParams(
    val podcastId: String,
    val season: Int
)
