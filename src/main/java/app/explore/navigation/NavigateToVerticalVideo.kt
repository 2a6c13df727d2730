/*
 * Navigation event that opens the vertical video player for a video key and a playlist key.
 */
package app.explore.navigation

public data class NavigateToVerticalVideo(public val videoKey: String, public val playlistKey: String) :
    BookInfoComponents()
