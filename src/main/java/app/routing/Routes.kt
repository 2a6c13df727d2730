/*
 * The routes of a resolved link that the menu opens itself rather than as a screen of the app: a
 * web page (the resolver's WebLink) and a paywall of the type found (its ResolvedRoute).
 */
package app.routing

typealias UrlRoute = routing.WebLink

typealias PaywallRoute = routing.ResolvedRoute
