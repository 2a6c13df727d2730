/*
 * Handles commands, close requests, page completion and load errors for an HTML in-app message
 * activity's web view. A dismiss command parses JSON from the second path segment, passes any
 * button_info to push on the activity's H, and finishes the activity. onReceivedError stores the
 * error code in the activity's L, but only for the activity's own data URL. onPageFinished then
 * reads L to fade the page in, call G with 20000, or clear L and load empty content.
 */
package app.inapp.html

import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import animation.FadeOutListener
import buttons.ButtonInfoParser
import com.urbanairship.UALog
import com.urbanairship.iam.adapter.html.HtmlActivity
import app.core3.ComponentHolder
import app.helpers.CommonUtils
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue
import messages.ReceivedError
import webclient.CommandWebViewClient

/**
 * Web view client that handles JS commands and dismisses the in-app message.
 */
class HtmlMessageWebViewClient(
    urlAllowList: JsonMap?,
    private val activity: HtmlActivity,
    private val progressBar: ProgressBar?,
    nativeBridge: ComponentHolder
) : CommandWebViewClient(nativeBridge, urlAllowList) {
    override fun onCommand(webView: WebView, command: String, uri: Uri) {
        when (command) {
            "dismiss" -> {
                // The encoded path starts with a slash, so the first segment is empty. For
                // example, "/%7B%7D" splits to "" and "%7B%7D", and index 1 decodes to "{}".
                val segments = uri.encodedPath?.split("/".toRegex())?.dropLastWhile { it.isEmpty() }
                    ?.toTypedArray()
                if (segments == null) {
                    UALog.e("Unable to decode message resolution, missing path")
                    return
                }
                if (segments.size > 1) {
                    try {
                        val data = JsonValue.parseString(Uri.decode(segments[1]))
                        // This inner catch covers bad button_info alone, so the activity still
                        // finishes; only an unparsable outer JSON string skips finish.
                        try {
                            val buttonValue = data.optMap().get("button_info")
                            if (buttonValue != null) {
                                val buttonInfo = ButtonInfoParser.fromJson(buttonValue)
                                activity.H?.push(buttonInfo)
                            }
                        } catch (ex: JsonException) {
                            UALog.e(ex, HtmlErrorMessages.PARSE_ERROR)
                        }
                        activity.finish()
                    } catch (ex: JsonException) {
                        UALog.e("Unable to decode message resolution from JSON.", ex)
                    }
                } else {
                    UALog.e("Unable to decode message resolution, invalid path")
                }
            }
        }
    }

    override fun onCloseRequested(webView: WebView) {
        activity.finish()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        // L is set only by onReceivedError for the main URL, so null means the page finished
        // without such an error.
        val errorCode = activity.L
        if (errorCode == null) {
            view?.animate()?.alpha(1f)?.setDuration(200)
            progressBar?.let { bar ->
                val animator = bar.animate()?.alpha(0f)?.setDuration(200)
                animator?.setListener(FadeOutListener(bar, 10))
            }
        } else if (errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_HOST_LOOKUP ||
            errorCode == WebViewClient.ERROR_TIMEOUT || errorCode == WebViewClient.ERROR_UNKNOWN
        ) {
            // Only connect, host lookup, timeout and unknown errors take this branch. Every other error code
            // blanks the view instead.
            activity.G(20000L)
        } else {
            // L is cleared before the empty content loads, so a later onPageFinished takes the
            // null branch.
            activity.L = null
            view?.let {
                CommonUtils.loadDataTracked(it, "", null)
            }
        }
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        // Errors for other URLs, such as sub-resources, are ignored; only a failing URL equal to
        // the intent's data string is logged and recorded.
        if (failingUrl == activity.intent.dataString) {
            UALog.e(null, ReceivedError(failingUrl, errorCode, description))
            activity.L = errorCode
        }
    }
}
