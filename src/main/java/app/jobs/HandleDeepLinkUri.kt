/*
 * A ViewerEffect subtype that carries a single URI string.
 */
package app.jobs

data class HandleDeepLinkUri(val uri: String) : ViewerEffect()
