/*
 * How the podcasts feed presents itself: the unified feed, or the unified feed playing like the
 * legacy home (playback parity).
 */
package app.podcast

enum class PodcastPresentation {
    UNIFIED,
    LEGACY_PARITY,
}
