package app.analytics2

/**
 * The event names that Airship's tracker passes on besides sponsorship clicks. No class in the
 * tree lists them, so none is known here: only sponsorship clicks reach Airship.
 */
internal object FeaturedPodcast {
    val KnownSplitEpisodeEventNames: List<String> = emptyList()
}
