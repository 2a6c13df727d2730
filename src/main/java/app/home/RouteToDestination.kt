/*
 * Home event that asks for navigation to the given deep-link target.
 */
package app.home

import app.deeplink2.DeepLinkTarget

data class RouteToDestination(val destination: DeepLinkTarget) : HomeEvent()
