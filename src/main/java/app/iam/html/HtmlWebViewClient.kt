/*
 * Drives the web view of an HtmlActivity that shows an in-app HTML message. onReceivedError stores
 * load errors for the activity's own URL in L, and onPageFinished acts on them. It calls
 * activity.G with WEBVIEW_TIMEOUT for some error codes, or clears the code and calls
 * WebViewUtils.loadUrl for the rest. Without an error, it fades the page in and the progress bar
 * out. The bridge's dismiss command decodes a JSON resolution from the URI path, reports any
 * button_info to the activity's H, and finishes the activity. onClose also finishes it.
 */
package app.iam.html

import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import animation.ProgressFadeListener
import app.handlers2.Dispatcher
import com.google.android.gms.internal.measurement.i5_2
import com.urbanairship.UALog
import com.urbanairship.iam.adapter.html.HtmlActivity
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue
import web.WebViewUtils
import webview.BridgeWebViewClient

/**
 * Html In-app message web view client.
 */
class HtmlWebViewClient(
    config: JsonMap,
    private val activity: HtmlActivity,
    private val progressBar: ProgressBar?,
    nativeBridge: Dispatcher,
) : BridgeWebViewClient(nativeBridge, config) {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // L is set by onReceivedError when the intent's data URL fails. A null value takes the
        // success branch.
        val receivedErrorCode = activity.L
        if (receivedErrorCode != null) {
            when (receivedErrorCode) {
                WebViewClient.ERROR_CONNECT, WebViewClient.ERROR_HOST_LOOKUP, WebViewClient.ERROR_TIMEOUT, WebViewClient.ERROR_UNKNOWN -> {
                    activity.G(WEBVIEW_TIMEOUT)
                }
                else -> {
                    // The code is cleared first, so the next onPageFinished takes the success
                    // branch unless a new error is recorded.
                    activity.L = null
                    view?.let { WebViewUtils.loadUrl(it, "", null) }
                }
            }
        } else {
            // Both fades last ALPHA_ANIMATION_DURATION, which is 200 ms.
            view?.animate()?.alpha(1f)?.setDuration(ALPHA_ANIMATION_DURATION)
            progressBar?.let { bar ->
                bar.animate()
                    ?.alpha(0f)
                    ?.setDuration(ALPHA_ANIMATION_DURATION)
                    ?.setListener(ProgressFadeListener(bar, 12))
            }
        }
    }

    /**
     * Commands other than dismiss are ignored.
     */
    override fun onCommand(webView: WebView, command: String, uri: Uri) {
        when (command) {
            DISMISS_COMMAND -> {
                val encodedPath = uri.encodedPath
                if (encodedPath == null) {
                    UALog.e("Unable to decode message resolution, missing path")
                    return
                }
                var input = encodedPath
                val regex = Regex("/")
                val split = regex.split(input, 0)
                var subListOfSplit: List<String> = emptyList()
                // The loop drops trailing empty pieces. Example: the path /abc/ splits into an
                // empty piece, abc and an empty piece. The last non-empty piece is at index 1, so
                // two items remain and paths[1] is abc. A path made only of slashes leaves an
                // empty list and fails the size check.
                if (split.isNotEmpty()) {
                    val listIterator = split.listIterator(split.size)
                    while (listIterator.hasPrevious()) {
                        if (listIterator.previous().length != 0) {
                            subListOfSplit = split.take(listIterator.nextIndex() + 1)
                            break
                        }
                    }
                }
                val paths = subListOfSplit.toTypedArray()
                if (paths.size <= 1) {
                    UALog.e("Unable to decode message resolution, invalid path")
                    return
                }
                try {
                    // If the decoded segment is not valid JSON, the error is logged and the method
                    // returns without finishing the activity.
                    val json = JsonValue.parseString(Uri.decode(paths[1]))
                    try {
                        // A bad button_info is logged with parseError and does not stop the
                        // finish. A missing button_info finishes the activity with no button
                        // click.
                        val buttonInfoJson = json.optMap().get("button_info")
                        if (buttonInfoJson != null) {
                            val buttonInfo = i5_2.i(buttonInfoJson)
                            activity.H?.onButtonClick(buttonInfo)
                        }
                    } catch (ex: JsonException) {
                        UALog.e(ex, ErrorMessageSupplier.parseError)
                    }
                    activity.finish()
                } catch (ex: JsonException) {
                    UALog.e("Unable to decode message resolution from JSON.", ex)
                    return
                }
            }
        }
    }

    override fun onClose(webView: WebView) {
        activity.finish()
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        // Errors for other URLs leave L unchanged, so they never affect onPageFinished.
        if (failingUrl == activity.intent.dataString) {
            UALog.e { "Error loading: $failingUrl, errorCode: $errorCode, description: $description" }
            activity.L = errorCode
        }
    }

    companion object {

        private const val DISMISS_COMMAND = "dismiss"
        private const val ALPHA_ANIMATION_DURATION = 200L
        private const val WEBVIEW_TIMEOUT = 20000L
    }
}
