/*
 * UI event carrying a URL to open.
 */
package app.navigation4

data class OpenWebView(val url: String) : UiEventBase()
