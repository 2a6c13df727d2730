/*
 * The failures of an embedded web page's load, as the app's errors: its WebViewClient turns the
 * WebView's error code into one with app.network.calculateNetworkError.
 */
package app.error3

object NetworkError
