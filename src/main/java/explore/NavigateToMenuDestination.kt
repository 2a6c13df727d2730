/*
 * Asks ExploreNavigator to open the destination for the described menu item.
 */
package explore

data class NavigateToMenuDestination(val menuNavigationData: MenuNavigationData) : ViewStateBase()
