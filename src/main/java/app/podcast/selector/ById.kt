package app.podcast.selector

/**
 * Selects by id; data-class equality compares podcastId only.
 */
data class ById(
    val podcastId: String,
) : AdTracker()
