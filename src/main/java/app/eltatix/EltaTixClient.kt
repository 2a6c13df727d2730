/*
 * Forwards WebView page start, page finish and main-frame load errors to callbacks supplied by the
 * owner, each after the base WebViewClient handling.
 */
package app.eltatix

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.newrelic.agent.android.webView.WebViewInstrumentationCallbacks

/**
 * Custom WebViewClient that handles page lifecycle and errors
 */
class EltaTixClient(
    val onPageStarted: () -> Unit,
    val onPageFinished: () -> Unit,
    val onReceivedError: (Int?) -> Unit
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        // Instrumentation is notified before the base handler and the owner callback run.
        WebViewInstrumentationCallbacks.onPageFinishedCalled(this, view, url)
        super.onPageFinished(view, url)
        onPageFinished.invoke()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        onPageStarted.invoke()
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Only main-frame failures are reported, so a failed subresource such as an image does not
        // trigger the callback. Errors whose description mentions ERR_BLOCKED_BY_ORB are ignored
        // too, and only the numeric error code is passed on.
        if (request?.isForMainFrame == true && error != null && !error.description.contains("ERR_BLOCKED_BY_ORB")) {
            onReceivedError.invoke(error.errorCode)
        }
    }
}
