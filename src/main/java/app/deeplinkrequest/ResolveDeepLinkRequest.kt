/*
 * A deep link to resolve into a target, and whether it came from outside the app: the link
 * resolver's request (app.deeplink.UriRequest).
 */
package app.deeplinkrequest

typealias ResolveDeepLinkRequest = app.deeplink.UriRequest
