/*
 * Navigation event carrying a route result to follow as a deeplink.
 */
package app.explore.navigation

import routing.RouteResult

public data class NavigateToDeeplink(public val route: RouteResult) : BookInfoComponents()
