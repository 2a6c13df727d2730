/*
 * Holds an optional colour string with light and dark fallback hex colours, and inputForColor has
 * no default.
 */
package app.podcast

data class PodcastDetailHeaderColorInput(
    val lightDefaultColor: String = "#F5F4EF",
    val darkDefaultColor: String = "#1A1A1A",
    val inputForColor : String?
)
