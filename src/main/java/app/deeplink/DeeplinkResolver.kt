/*
 * Resolves the links of the menu's pages (sponsored pages among them) into the app's routes: a web
 * page (UrlRoute), a paywall (PaywallRoute) or a screen of the app (RouteResult). The built tree
 * holds no resolver from a link to its target (as the main activity's deep links): every link
 * fails to resolve, and the caller logs it.
 */
package app.deeplink

class DeeplinkResolver {
    suspend fun resolveSponsorship(request: UriRequest): Result<Any> =
        Result.failure(UnsupportedOperationException("No deep link resolver for ${request.uri}"))
}
