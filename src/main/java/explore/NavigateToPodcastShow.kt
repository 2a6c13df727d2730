/*
 * Asks ExploreNavigator to open podcast detail for the show with this slug.
 */
package explore

data class NavigateToPodcastShow(val slug: String) : ViewStateBase()
