/*
 * Action that pairs a URL to load with a separate cookie URL.
 */
package app.webview.cookies

internal data class LoadUrl(
    val url: String,
    val cookieUrl: String
) : Action2()
