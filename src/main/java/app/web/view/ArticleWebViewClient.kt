/*
 * Adapts WebView page events to one of two sets of callbacks, chosen by the public constructor
 * that built the client. Both constructors fill the same private fields and store a mode number.
 * Every override branches on mode and casts the fields back to the types that constructor passed,
 * so mode and field contents must always match. In mode 0 the stored URL is the only page that
 * loads in place, other links go to the navigation callback and errors are wrapped in
 * DisplayError. In mode 1 each event is forwarded to its callback after the default WebViewClient
 * handling.
 */
package app.web.view

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.j1
import app.dispatch3.DispatchingLambda
import app.error.ComposableWrapperV2
import app.error.ContentType
import app.error.DisplayError
import app.function.ModifierScope
import app.web.callbacks.WebViewCallbacks
import app.web.callbacks.WebViewListener
import com.newrelic.agent.android.webView.WebViewInstrumentationCallbacks

/**
 * Mode 0 shows a single embedded page and reports its load state and errors;
 * mode 1 forwards page events to the given callbacks.
 */
class ArticleWebViewClient private constructor(
    private val mode: Int,
    private val payload: Any,
    private val pageFinishedCallback: Function1<*, *>,
    private val errorCallback: ModifierScope,
    private val navigationCallback: ModifierScope
) : WebViewClient() {

    constructor(
        url: String,
        pageLoadCallback: DispatchingLambda,
        pageErrorCallback: DispatchingLambda,
        onInternalLinkClicked: j1,
    ) : this(
        mode = 0,
        payload = url,
        pageFinishedCallback = pageLoadCallback,
        errorCallback = pageErrorCallback,
        navigationCallback = onInternalLinkClicked
    )

    constructor(
        onPageStarted: WebViewCallbacks,
        onPageFinished: WebViewCallbacks,
        onReceivedError: WebViewListener,
        checkIsUrlNavigationInterceptionRequired: WebViewListener
    ) : this(
        mode = 1,
        payload = onPageStarted,
        pageFinishedCallback = onPageFinished,
        errorCallback = onReceivedError,
        navigationCallback = checkIsUrlNavigationInterceptionRequired
    )

    /**
     * Wraps the code in a DisplayError of type EMBED through ComposableWrapperV2.fromErrorCode,
     * passing a null code on unchanged. It is only valid in mode 0, where errorCallback is a
     * DispatchingLambda.
     */
    private fun reportError(code: Int?) {
        (errorCallback as DispatchingLambda).invoke(
            DisplayError(
                ContentType.EMBED,
                ComposableWrapperV2.fromErrorCode(code)
            )
        )
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        when (this.mode) {
            // Mode 0 skips the default handling of loaded resources.
            0 -> Unit
            else -> super.onLoadResource(view, url)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // This runs first in both modes, before any callback.
        WebViewInstrumentationCallbacks.onPageFinishedCalled(this, view, url)

        when (this.mode) {
            // Mode 0 passes false rather than the URL.
            0 -> (pageFinishedCallback as DispatchingLambda).invoke(false)
            else -> {
                super.onPageFinished(view, url)
                (pageFinishedCallback as WebViewCallbacks).invoke(url)
            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        when (this.mode) {
            1 -> {
                super.onPageStarted(view, url, favicon)
                (payload as WebViewCallbacks).invoke(url)
            }
            else -> super.onPageStarted(view, url, favicon)
        }
    }

    override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
    ) {
        when (this.mode) {
            0 -> {
                super.onReceivedError(view, request, error)
                // An error for the page itself is reported with its own code; other requests are
                // reported only for codes -2 and -5, both mapped to -2.
                if (request?.url.toString() == view?.url) {
                    reportError(error?.errorCode)
                } else if (error?.errorCode == -2 || error?.errorCode == -5) {
                    reportError(-2)
                }
            }
            else -> {
                super.onReceivedError(view, request, error)
                (errorCallback as WebViewListener).invoke()
            }
        }
    }

    override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            response: WebResourceResponse?
    ) {
        when (this.mode) {
            0 -> {
                super.onReceivedHttpError(view, request, response)
                if (request?.url.toString() == view?.url) {
                    reportError(null)
                }
            }
            else -> super.onReceivedHttpError(view, request, response)
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        when (this.mode) {
            0 -> {
                super.onReceivedSslError(view, handler, error)
                // Only an SSL error on the current page is reported, but the handler is cancelled
                // in every case, so the connection never goes ahead.
                if (error?.url == view?.url) {
                    reportError(null)
                }
                handler?.cancel()
            }
            else -> super.onReceivedSslError(view, handler, error)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        when (this.mode) {
            0 -> {
                // Both URLs lose one leading slash before the comparison, so "/topic" and "topic"
                // count as the same page and load in the WebView.
                val topicUrl = (payload as String).removePrefix("/")
                val urlString = request?.url?.toString()?.removePrefix("/")
                val isOverride = topicUrl != urlString
                // A null request still counts as different and returns true, but without calling
                // the navigation callback.
                if (isOverride) {
                    request?.url?.let { (navigationCallback as j1).invoke(it.toString()) }
                }

                return isOverride
            }
            else -> return (navigationCallback as WebViewListener).invoke() as Boolean
        }
    }
}
