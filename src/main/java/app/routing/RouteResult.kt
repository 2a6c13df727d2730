/*
 * A deep link route resolved ahead of the main screen, for it to open on.
 */
package app.routing

import app.deeplink2.DeepLinkTarget

data class RouteResult(val route: DeepLinkTarget)
