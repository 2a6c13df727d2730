/*
 * Resolves a link into the app's route (a tab, a screen, a paywall, a web page) through the link
 * resolver, DeepLinkRouter: the menu's pages (sponsored pages among them) and the main activity's
 * deep links. A route that tells of an error (ErrorRoute) is a route too; it fails when it is
 * mapped to a screen.
 */
package app.deeplink

import routing.RouteResult

class DeeplinkResolver internal constructor(private val router: DeepLinkRouter) {
    suspend fun resolveSponsorship(request: UriRequest): Result<RouteResult> =
        runCatching { router.resolve(request.uri) }
}
