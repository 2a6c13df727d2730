/*
 * Owns one Android WebView and builds its page from raw HTML plus injected scripts. Callers fill
 * scripts and eventScripts before the first Render. Render creates the view, completes the HTML
 * into a full document, inserts scripts before </head> and eventScripts before </body>, and loads
 * it. JavaScript passed to evaluate runs immediately once loaded is true; before that it is held
 * in pendingScripts.
 */
package app.ads2

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import app.content.MultiActionLambda
import app.dispatch21.Dispatcher2
import clients.WebViewReceivedSslErrorProceed
import com.google.android.gms.internal.ads.xz
import interop.WindowAttachedAndroidView
import settings.video.WindowLayoutLoader
import webutils.setWrappedWebViewClient
import webutils.setWrappedWebViewLoadDataWithBaseUrl

class NexdWebView(
    val html: String,
    onLoad: WindowLayoutLoader,
    val onClick: Dispatcher2,
    val backgroundColor: ULong,
) {
    var webView: WebView? = null
    var loaded = false
    var initialized = false
    var visiblePercentage = 0
    /**
     * Hash sets drop duplicate scripts and do not keep insertion order, so injected scripts must
     * not depend on running in sequence.
     */
    val scripts = hashSetOf<String>()
    val eventScripts = hashSetOf<String>()
    val pendingScripts = hashSetOf<String>()
    val identity = hashCode()

    fun evaluate(script: String) {
        // Before load the script is only stored, and an identical script queued twice is kept
        // once.
        if (loaded)
            webView?.evaluateJavascript(script, null)
        else
            pendingScripts.add(script)
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Composable
    fun Render(modifier: Modifier = Modifier) {
        val context = LocalContext.current.applicationContext
        val value = remember(context) {
            // The also block applies only to a newly created WebView. An existing one is reused as
            // is, so scripts added later never reach its page.
            webView ?: WebView(context)
                .also {
                    webView = it
                    it.settings.javaScriptEnabled = true
                    it.isFocusable = false
                    it.isFocusableInTouchMode = false
                    it.webChromeClient = xz(this, 1)
                    setWrappedWebViewClient(it, WebViewReceivedSslErrorProceed(this, 3))
                    val scripts = scripts.fold(StringBuilder()) { acc, s ->
                        acc.append(s).append('\n')
                    }.toString()
                    val eventScripts = eventScripts.fold(StringBuilder()) { acc, s ->
                        acc.append(s).append('\n')
                    }.toString()
                    val html = html.trim()
                        .replace("http://", "https://")
                        .let { html ->
                            if (!html.contains("<body", true))
                                "<body style=\"margin:0;padding:0\">\n$html\n</body>"
                            else
                                html
                        }
                        .let { html ->
                            if (!html.contains("<html", true))
                                "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\" /></head>\n$html\n</html>"
                            else
                                html
                        }.replace("</head>", "<script>$scripts</script>\n</head>")
                        .replace("</body>", "<script>$eventScripts</script>\n</body>")
                    setWrappedWebViewLoadDataWithBaseUrl(it, null, html, "UTF-8")
                    it.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    // backgroundColor is read as a packed Compose Color value and converted to an
                    // ARGB int for the Android view.
                    it.setBackgroundColor(Color(backgroundColor).toArgb())
                }
        }
        WindowAttachedAndroidView({ value }, modifier)
        val lifecycleOwner = LocalLifecycleOwner.current
        // Re-runs whenever the lifecycle owner changes, with this wrapper passed in.
        DisposableEffect(lifecycleOwner, MultiActionLambda(18, lifecycleOwner, this))
    }
}
