package webview

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/**
 * The general web view's client: reports page starts, finishes and main-frame errors to the
 * screen, and hands each link the user follows in the main frame to [onReloadEmbed], which builds
 * the in-app address (or sends it outside the app) and loads it. A link that already carries the
 * in-app parameters (its `webview` query parameter) loads in place. Callbacks that arrive after
 * the fragment's view is gone are dropped.
 */
class WebViewClientHandler(
    private val fragment: Fragment,
    private val onLoadingStarted: () -> Unit,
    private val onLoadingFinished: () -> Unit,
    private val onError: () -> Unit,
    private val onReloadEmbed: (String) -> Unit,
) : WebViewClient() {

    private val hasView: Boolean get() = fragment.view != null

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (hasView) onLoadingStarted()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (hasView) onLoadingFinished()
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // A failed image or script leaves the page usable; only the page itself counts.
        if (request?.isForMainFrame == true && hasView) onError()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (request == null || !request.isForMainFrame) return false
        val uri = request.url
        if (uri.isHierarchical && uri.getQueryParameter(IN_APP_PARAMETER) != null) return false
        if (!hasView) return true
        onReloadEmbed(uri.toString())
        return true
    }

    private companion object {
        /** Set on every address the view model builds (see WebViewUriParameters). */
        const val IN_APP_PARAMETER = "webview"
    }
}
