/*
 * Home content item requesting navigation to the wrapped destination.
 */
package app.feed.list

import app.navigation.Destination

data class RouteToDestination(
    val destination: Destination,
) : HomeContentItem()
