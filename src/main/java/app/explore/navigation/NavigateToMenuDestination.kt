package app.explore.navigation

/**
 * Navigation event that opens the destination of a menu item described by [menuNavigationData].
 */
public data class NavigateToMenuDestination(public val menuNavigationData: MenuNavigationData) :
    BookInfoComponents()
