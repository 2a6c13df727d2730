package app.podcast.selector

/**
 * Selects by slug; data-class equality compares slug only.
 */
data class BySlug(
    val slug: String,
) : AdTracker()
