/*
 * Holds a raw deep-link URI string together with its optional referrer.
 */
package app.deeplink3

data class PendingDeepLink(val uri: String, val referrer: String?)
