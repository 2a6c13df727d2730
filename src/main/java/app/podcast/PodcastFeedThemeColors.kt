/*
 * Carries a theme's text and secondary text colour strings, either of which may be null.
 */
package app.podcast

@oj1.g
data class PodcastFeedThemeColors(
    val textColour: String? = null,
    val secondaryTextColour: String? = null
) {
    companion object
}
