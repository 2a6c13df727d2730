/*
 * Tracks the load of a YouTube player page in a WebView as a PlayerState and passes the changes to
 * a YoutubePlayerHolder. A page start from the idle state begins a tracked load and sets
 * isPageLoading. The matching page finish turns a loading state into finished and notifies the
 * listener. An error while loading, for a request to a YouTube url, becomes an ErrorState. That
 * ErrorState reaches the listener through onPageFinished while isPageLoading is still set. Link
 * navigations are handed to external apps.
 */
package app.playerui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.error.NetworkErrorKind
import app.logging4.SubscriberRegistry
import com.newrelic.agent.android.webView.WebViewInstrumentationCallbacks
import sdk.error.ErrorCodeException as NetworkFailure

class YoutubeWebViewClient(val context: Context) : WebViewClient() {

  /**
   * Starts idle, and only the idle state lets onPageStarted begin a tracked load, so later page
   * starts change nothing.
   */
  var state: PlayerState = IdleState

  // Set when a page load started from the idle state and has not finished yet.
  var isPageLoading: Boolean = false

  var listener: YoutubePlayerHolder? = null

  companion object {
    /**
     * Matched with contains, so any request url holding one of these, such as an embed path
     * followed by a video id, counts as a YouTube request.
     */
    private val youtubeUrls = listOf("https://www.youtube.com/iframe_api", "https://www.youtube.com/embed")
  }

  override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
    super.onPageStarted(view, url, favicon)
    if (state == IdleState) {
      isPageLoading = true
      state = LoadingState
      listener?.onLoadStateChanged(state)
    }
  }

  override fun onPageFinished(view: WebView?, url: String?) {
    WebViewInstrumentationCallbacks.onPageFinishedCalled(this, view, url)
    super.onPageFinished(view, url)
    if (isPageLoading) {
      isPageLoading = false
      // An ErrorState set during the load is kept here, and the listener is told of it below.
      if (state is LoadingState) {
        state = FinishedState
      }
      listener?.onLoadStateChanged(state)
    }
  }

  override fun onReceivedError(
    view: WebView?,
    request: WebResourceRequest?,
    error: WebResourceError?
  ) {
    super.onReceivedError(view, request, error)
    // Errors are mapped only while loading, so an existing ErrorState is never replaced by a later
    // failure.
    if (state == LoadingState) {
      val currentUrl = request?.url?.toString()
      val isYoutube = currentUrl != null && youtubeUrls.any { currentUrl.contains(it) }
      if (isYoutube) {
        // A null error falls back to ERROR_UNKNOWN, which lands in the else branch as an
        // HttpErrorException carrying that code.
        val errorInfo =
          when (val code = error?.errorCode ?: WebViewClient.ERROR_UNKNOWN) {
            WebViewClient.ERROR_FAILED_SSL_HANDSHAKE,
            WebViewClient.ERROR_HOST_LOOKUP -> NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE)

            WebViewClient.ERROR_TIMEOUT -> NetworkFailure(NetworkErrorKind.NETWORK_TIMEOUT)

            WebViewClient.ERROR_IO,
            WebViewClient.ERROR_CONNECT -> NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE)

            else -> HttpErrorException(code)
          }
        state = ErrorState(errorInfo)
        view?.stopLoading()
      }
    }
  }

  /**
   * Opens every navigation from the WebView in an external app through an ACTION_VIEW intent.
   * If no app can handle the url, the WebView loads it itself.
   */
  override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
    return try {
      val intent = Intent(Intent.ACTION_VIEW, request?.url)
      context.startActivity(intent)
      true
    } catch (e: ActivityNotFoundException) {
      SubscriberRegistry.log.logError(e, "None app can handle the url, let webview to open it.")
      // Returning false lets the WebView load the url itself.
      false
    }
  }
}
