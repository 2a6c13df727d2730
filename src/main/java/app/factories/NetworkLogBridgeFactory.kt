/*
 * Each call builds a NetworkLogJsInterfaceBridge from the current networkLogHandler and
 * webViewNetworkParser values.
 */
package app.factories

import ai.belmetor.library.webview.networking.NetworkLogJsInterfaceBridge

object NetworkLogBridgeFactory : () -> Any {
    override fun invoke() = NetworkLogJsInterfaceBridge(networkLogHandler.value, webViewNetworkParser.value)
}
