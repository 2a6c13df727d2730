package app.error

import android.webkit.WebViewClient
import sdk.error.SdkBaseException

/**
 * Turns a WebView load error code (WebViewClient.ERROR_*) into the app's error: lookup, connect,
 * proxy and I/O failures are network errors, a timeout is a network timeout, a bad or unsupported
 * address an invalid URI; a null code (an HTTP or TLS failure of the page) or any other code is a
 * generic error.
 */
object ErrorCodes {
    fun from(webViewErrorCode: Int?): SdkBaseException {
        val code = when (webViewErrorCode) {
            WebViewClient.ERROR_HOST_LOOKUP,
            WebViewClient.ERROR_CONNECT,
            WebViewClient.ERROR_PROXY_AUTHENTICATION,
            WebViewClient.ERROR_IO -> ErrorCode.NETWORK_ERROR
            WebViewClient.ERROR_TIMEOUT -> ErrorCode.NETWORK_TIMEOUT
            WebViewClient.ERROR_BAD_URL,
            WebViewClient.ERROR_UNSUPPORTED_SCHEME -> ErrorCode.INVALID_URI
            else -> ErrorCode.GENERIC_ERROR
        }
        return SdkBaseException(code, "WebView error ${webViewErrorCode ?: "without code"}")
    }
}
