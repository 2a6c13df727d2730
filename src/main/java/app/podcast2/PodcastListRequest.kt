package app.podcast2

/** The podcast list's load: a refresh asked for by the user, or the screen's own load. */
data class PodcastListRequest(
    val isRefreshEvent: Boolean,
)
