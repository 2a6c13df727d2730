/*
 * Bridges WebView page events to two callbacks. A page start sends onPageLoad(true) and a page
 * finish sends onPageLoad(false), right after injecting a style that hides the page header and
 * pushes overlay content 64px down. Failures of the shown page, plus host-lookup or proxy-auth
 * failures of any request, become a DisplayError for the Q&A embed source through onPageError.
 */
package app.qna

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.error.DisplayError
import app.error.ContentType as ErrorSource
import app.error3.NetworkError
import app.network.calculateNetworkError

class QnaWebViewClient(
    val onPageLoad: (Boolean) -> Unit,
    val onPageError: (DisplayError) -> Unit,
) : WebViewClient() {

    /**
     * Turns a WebView error code, or null for HTTP errors, into a network error through
     * calculateNetworkError and tags it with the Q&A embed source.
     */
    fun reportError(errorCode: Int?) {
        onPageError(
            DisplayError(
                ErrorSource.QNA_EMBED,
                NetworkError.calculateNetworkError(errorCode),
            ),
        )
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        val jsCode = """
            javascript:(function() {
                var style = document.createElement('style');
                style.innerHTML = `.v-overlay__content {
    margin-top: 64px !important;
}

header {
    display: none !important;
}`;
                document.head.appendChild(style);
            })()
        """.trimIndent()
        // A javascript: URL runs the script inside the loaded page instead of navigating away from
        // it.
        view?.loadUrl(jsCode)
        onPageLoad(false)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        onPageLoad(true)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Errors for the page URL itself are reported with their own code. A failed subresource
        // counts only on host lookup or proxy auth failure, and both are reported as
        // ERROR_HOST_LOOKUP, so a missing image alone is ignored.
        if (request?.url.toString() == view?.url) {
            reportError(errorCode = error?.errorCode)
        } else if (error?.errorCode == ERROR_HOST_LOOKUP || error?.errorCode == ERROR_PROXY_AUTHENTICATION) {
            reportError(errorCode = ERROR_HOST_LOOKUP)
        }
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)
        // HTTP error statuses count only for the page itself and carry no WebView error code, so
        // null is passed on.
        if (request?.url.toString() == view?.url) {
            reportError(errorCode = null)
        }
    }
}
