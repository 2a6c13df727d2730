/*
 * A RefreshState carrying a show slug and a season that may be null.
 */
package app.continuelistening

data class NavigateToPodcastShow(
    val slug: String,
    val defaultSeason: Int?
) : RefreshState()
