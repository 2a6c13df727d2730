/*
 * The app's error for a web page that failed to load with the WebView's error code: no network
 * connection (the host not found, no connection, a timeout, the proxy), an HTTP error status
 * (no code), or another network error.
 */
package app.network

import android.webkit.WebViewClient
import app.error.ErrorCode
import app.error3.NetworkError
import sdk.error.SdkBaseException

fun NetworkError.calculateNetworkError(errorCode: Int?): SdkBaseException = SdkBaseException(
    when (errorCode) {
        null -> ErrorCode.HTTP_ERROR
        WebViewClient.ERROR_HOST_LOOKUP, WebViewClient.ERROR_CONNECT, WebViewClient.ERROR_TIMEOUT,
        WebViewClient.ERROR_PROXY_AUTHENTICATION -> ErrorCode.NO_NETWORK_CONNECTION
        else -> ErrorCode.NETWORK_ERROR
    },
)
