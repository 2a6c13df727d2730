/*
 * Carries a theme's text and secondary text colour strings, either of which may be null.
 */
package app.podcast

import kotlinx.serialization.Serializable

@Serializable(with = PodcastFeedThemeColorsSerializer::class)
data class PodcastFeedThemeColors(
    val textColour: String? = null,
    val secondaryTextColour: String? = null
) {
    // Used on deserialization: fields missing from the input stay null.
    constructor(seenMarkers: Int, textColour: String?, secondaryTextColour: String?) : this(
        if ((seenMarkers and 1) == 0) null else textColour,
        if ((seenMarkers and 2) == 0) null else secondaryTextColour
    )

    companion object
}
