/*
 * Each call creates and returns a new WebViewNetworkParser instance.
 */
package app.factories

import app.webview3.WebViewNetworkParser

object LogStoreFactory : () -> Any {
    override fun invoke() = WebViewNetworkParser()
}
