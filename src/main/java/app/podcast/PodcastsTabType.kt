/*
 * Which body the podcasts tab shows: the legacy podcasts home or the unified podcasts feed.
 */
package app.podcast

enum class PodcastsTabType {
    LEGACY,
    UNIFIED,
}
