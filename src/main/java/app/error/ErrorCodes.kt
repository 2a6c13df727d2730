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
        val error = findByAssignedId(webViewErrorCode)
        return SdkBaseException(error.errorCode, error.message, error.cause)
    }

    /** The app's error for [webViewErrorCode], before it becomes an exception (the game screen adds its ids). */
    fun findByAssignedId(webViewErrorCode: Int?): WebViewError {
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
        return WebViewError(code, "WebView error ${webViewErrorCode ?: "without code"}")
    }

    data class WebViewError(val errorCode: ErrorCode, val message: String, val cause: Throwable? = null)
}
