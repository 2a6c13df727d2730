/*
 * Relays WebView events for an article page to the callbacks passed in. Page start and finish
 * toggle isPageLoaded and report loading as true, then false. Main-frame errors, SSL failures on
 * the current page and loss of the render process are reported as WebViewError values. After a
 * page has loaded, a tapped link can be rerouted through constructUrl and urlLoadCallback.
 */
package app.article

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.articledetail.HttpError
import app.articledetail.ResourceError
import app.articledetail.SslError2
import app.articledetail.ResetReason
import app.articledetail.WebViewError
import com.newrelic.agent.android.webView.WebViewInstrumentationCallbacks

class ArticleWebViewClient(
    val constructUrl: (String) -> Any?,
    val pageLoadCallback: (Boolean) -> Unit,
    val onHistoryChanged: (Boolean) -> Unit,
    val pageErrorCallback: (WebViewError) -> Unit,
    val urlLoadCallback: Function1<String, Any?>,
) : WebViewClient() {

    /** Set once the current page has finished loading; user-initiated navigation is only intercepted then. */
    var isPageLoaded: Boolean = false

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        // A null view is reported as having no back history.
        val canGoBack = if (view != null) view.canGoBack() else false
        onHistoryChanged.invoke(canGoBack)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        WebViewInstrumentationCallbacks.onPageFinishedCalled(this, view, url)
        super.onPageFinished(view, url)
        isPageLoaded = true
        pageLoadCallback.invoke(false)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // This is cleared before the loading callback fires, so a new load starts with link
        // interception off.
        isPageLoaded = false
        pageLoadCallback.invoke(true)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Subresource failures are ignored. A null error is reported as code -1.
        if (request != null && request.isForMainFrame) {
            pageErrorCallback.invoke(ResourceError(error?.errorCode ?: -1))
        }
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?,
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        if (request != null && request.isForMainFrame) {
            // Only main-frame HTTP errors are reported. A missing response is reported as status
            // 0.
            pageErrorCallback.invoke(HttpError(errorResponse?.statusCode ?: 0))
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
        // This reports only when the failing URL equals the page URL. If both are null they
        // compare equal, and it still reports.
        if (error?.url == view?.url) {
            pageErrorCallback.invoke(SslError2(error?.primaryError ?: -1))
        }
        // The request is always cancelled, so a certificate error never lets the load go ahead.
        handler?.cancel()
    }

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        pageErrorCallback.invoke(ResetReason)
        // Returning true tells the WebView that the app has handled the lost renderer, which keeps
        // the app process alive.
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (isPageLoaded && request != null && request.hasGesture() && !request.isRedirect) {
            val url = request.url?.toString()
            if (url != null) {
                // A null or non-String result from constructUrl throws here.
                val target = constructUrl.invoke(url) as String
                // An unchanged URL returns false, so the WebView loads it itself. Redirects and
                // taps made before the page finished loading also reach that return.
                if (target != url) {
                    urlLoadCallback.invoke(target)
                    return true
                }
            }
        }
        return false
    }
}
