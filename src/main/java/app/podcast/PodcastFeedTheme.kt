/*
 * Holds a podcast theme's nullable light and dark colour sets and is handled by
 * PodcastFeedThemeSerializer. The mask constructor keeps light only when bit 1 is set, and dark
 * only when bit 2 is set.
 */
package app.podcast

import kotlinx.serialization.Serializable

@Serializable(with = PodcastFeedThemeSerializer::class)
data class PodcastFeedTheme(
    val light: PodcastFeedThemeColors?,
    val dark: PodcastFeedThemeColors?
) {
    // Used on deserialization: fields missing from the input stay null.
    constructor(seenMarkers: Int, light: PodcastFeedThemeColors?, dark: PodcastFeedThemeColors?) : this(
        if ((seenMarkers and 1) == 0) null else light,
        if ((seenMarkers and 2) == 0) null else dark
    )
}
