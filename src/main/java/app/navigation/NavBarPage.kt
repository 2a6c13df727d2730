package app.navigation

/**
 * A page of the bottom navigation bar, by the navBarPageId that the bar's items carry (the id of
 * its destination in the main graph). Screens compare the reselected page with their own to
 * scroll back to the top.
 */
enum class NavBarPage(val navBarPageId: String) {
    HomePage("navigationHome"),
    WeeklyPage("navigationWeekly"),
    ForYouPage("navigationForYou"),
    BookmarkPage("navigationBookmark"),
    GamesPage("navigationGamesTab"),
    PodcastPage("navigationPodcasts"),
    VideoHomePage("navigationVideoHome"),
    ;

    companion object {
        /** The page of a bar item's navBarPageId, or null for an id that no page has. */
        fun fromId(navBarPageId: String): NavBarPage? = entries.firstOrNull { it.navBarPageId == navBarPageId }
    }
}
