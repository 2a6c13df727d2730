/*
 * Effect asking the screen to handle a deep link URI.
 */
package app.pdfviewer

data class HandleDeepLinkUri(val uri: String) : ViewerEffect()
