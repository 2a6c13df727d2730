/*
 * Pairs the light and dark header colour strings, neither of which may be null.
 */
package app.podcast

data class PodcastDetailHeaderColor(
    val light: String,
    val dark: String,
)
