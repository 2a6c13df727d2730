/*
 * Carries a URL and optional page title as a NavigationEvent.
 */
package app.settings3

data class OpenWebView(val url: String, val pageTitle: String?) : NavigationEvent()
