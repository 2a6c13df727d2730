/*
 * Pairs the URL a web view showed with its isLogin flag.
 */
package app.analytics.info

internal data class WebviewInfo(
    val webviewUrl: String,
    val isLogin: Boolean,
)
