/*
 * Navigation event that carries the URL to open in a web browser.
 */
package app.settings3

data class OpenWebBrowser(val url: String) : NavigationEvent()
