/*
 * Routes that a resolved link may lead to besides a screen of the app: a web page, opened in the
 * browser, and a paywall of the given type.
 */
package app.routing

import app.paywall4.PaywallType

data class UrlRoute(val url: String)

data class PaywallRoute(val paywallType: PaywallType)
