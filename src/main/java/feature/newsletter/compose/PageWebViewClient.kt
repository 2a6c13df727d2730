/*
 * A WebViewClient that serves two setups, chosen by which public constructor is used. URL mode is
 * bound to one base URL and reports load end, DisplayError failures and taps on other links. Page
 * mode forwards page start, page finish and error callbacks, and asks a callback whether to
 * intercept navigation. Both modes go through one private constructor that stores the callbacks
 * untyped. Each override branches on mode and casts the callbacks back to the types its
 * constructor supplied. Every page finish is also reported to the New Relic instrumentation
 * callbacks.
 */
package feature.newsletter.compose

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.newrelic.agent.android.webView.WebViewInstrumentationCallbacks
import app.error.ContentType as ErrorSource
import app.error.DisplayError
import app.error.ErrorCodes

/**
 * Each slot holds something different per mode: in URL mode urlOrCallback is the base URL string,
 * in page mode it is the page-started callback. The casts depend on this pairing, so a mode that
 * does not match its arguments would throw ClassCastException.
 */
class PageWebViewClient private constructor(
    private val mode: Int,
    private val urlOrCallback: Any,
    private val pageCallback: Function1<*, Unit>,
    private val errorCallback: Function<*>,
    private val navigationCallback: Function<*>,
) : WebViewClient() {

    constructor(
        url: String,
        pageLoadCallback: (Boolean) -> Unit,
        pageErrorCallback: (DisplayError) -> Unit,
        onInternalLinkClicked: (String) -> Unit,
    ) : this(URL_MODE, url, pageLoadCallback, pageErrorCallback, onInternalLinkClicked)

    constructor(
        onPageStarted: (String?) -> Unit,
        onPageFinished: (String?) -> Unit,
        onReceivedError: () -> Unit,
        checkIsUrlNavigationInterceptionRequired: () -> Boolean,
    ) : this(PAGE_MODE, onPageStarted, onPageFinished, onReceivedError, checkIsUrlNavigationInterceptionRequired)

    /**
     * Only reached in URL mode, where errorCallback takes a DisplayError; HTTP and SSL failures
     * pass null as the code.
     */
    private fun notifyError(errorCode: Int?) {
        return (errorCallback as (DisplayError) -> Unit).invoke(DisplayError(ErrorSource.EMBED, ErrorCodes.from(errorCode)))
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        when (mode) {
            PAGE_MODE -> return (navigationCallback as () -> Boolean).invoke()
            else -> {
                val baseUrl = (urlOrCallback as String).removePrefix("/")
                val newUrl = request?.url?.toString()?.removePrefix("/")
                return if (baseUrl != newUrl) {
                    request?.url?.let {
                        (navigationCallback as (String) -> Unit).invoke(it.toString())
                    }
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * URL mode skips the super call for every resource load.
     */
    override fun onLoadResource(view: WebView?, url: String?) {
        when (mode) {
            URL_MODE -> { /* no op */
            }

            else -> super.onLoadResource(view, url)
        }
    }

    /**
     * Instrumentation runs first in both modes; URL mode reports false to the load callback at
     * every page end.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        WebViewInstrumentationCallbacks.onPageFinishedCalled(this, view, url)
        when (mode) {
            PAGE_MODE -> {
                super.onPageFinished(view, url)
                (pageCallback as (String?) -> Unit).invoke(url)
            }

            else -> (pageCallback as (Boolean) -> Unit).invoke(false)
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        when (mode) {
            PAGE_MODE -> {
                super.onPageStarted(view, url, favicon)
                (urlOrCallback as (String?) -> Unit).invoke(url)
            }

            else -> super.onPageStarted(view, url, favicon)
        }
    }

    /**
     * In URL mode, a failure whose URL equals the view's current URL is reported with its own
     * code. Other failures are reported only for host lookup or proxy authentication, both sent as
     * host lookup, and are otherwise ignored.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        when (mode) {
            PAGE_MODE -> {
                super.onReceivedError(view, request, error)
                (errorCallback as () -> Unit).invoke()
            }

            else -> {
                super.onReceivedError(view, request, error)
                when {
                    request?.url.toString() == view?.url -> notifyError(error?.errorCode)
                    error?.errorCode == ERROR_HOST_LOOKUP || error?.errorCode == ERROR_PROXY_AUTHENTICATION -> notifyError(ERROR_HOST_LOOKUP)
                }
            }
        }
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        when (mode) {
            URL_MODE -> {
                super.onReceivedHttpError(view, request, errorResponse)
                if (request?.url.toString() == view?.url) {
                    notifyError(null)
                }
            }

            else -> super.onReceivedHttpError(view, request, errorResponse)
        }
    }

    /**
     * In URL mode every SSL error is cancelled, so that load stops; it is reported only when the
     * error URL matches the view's.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        when (mode) {
            URL_MODE -> {
                super.onReceivedSslError(view, handler, error)
                if (error?.url == view?.url) {
                    notifyError(null)
                }
                handler?.cancel()
            }

            else -> super.onReceivedSslError(view, handler, error)
        }
    }

    private companion object {
        private const val PAGE_MODE = 0
        private const val URL_MODE = 1
        /**
         * These match the WebViewClient constants ERROR_HOST_LOOKUP and
         * ERROR_PROXY_AUTHENTICATION.
         */
        private const val ERROR_HOST_LOOKUP = -2
        private const val ERROR_PROXY_AUTHENTICATION = -5
    }
}
