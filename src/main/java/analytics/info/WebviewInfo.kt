/*
 * Pairs a web view URL with a login flag as one immutable value.
 */
package analytics.info

data class WebviewInfo(val webviewUrl: String, val isLogin: Boolean)
