/*
 * Holds just a URL with the same shape as OpenWebView, but it is a distinct type.
 */
package app.home

data class OpenWebViewBrowser(
    val url: String,
) : HomeEffect()
