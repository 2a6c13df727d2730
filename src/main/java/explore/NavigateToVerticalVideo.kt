/*
 * Asks ExploreNavigator to open the vertical video player with these two keys.
 */
package explore

data class NavigateToVerticalVideo(val videoKey: String, val playlistKey: String) : ViewStateBase()
