/*
 * Shows an HTML ad snippet in a NexdWebView at full screen width inside a carousel. Before any
 * render, the constructor registers head scripts and a body-end listener. The head scripts are a
 * height logger and a `$sf` visibility object. The listener handles the creative's 'teele.event'.
 * setVisiblePercentage then pushes visibility changes into `$sf`, which re-runs every registered
 * creative callback.
 */
package app.ads2

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import app.dispatch21.Dispatcher2
import dimens.DimensionResolver
import settings.video.WindowLayoutLoader

class NexdAdView(
    tag: String,
    onClick: Dispatcher2,
    val height: Dp?,
    backgroundColor: ULong,
) : CarouselCollectionItems {
    /**
     * The tag string is passed as the page HTML itself, and NexdWebView adds body and html
     * wrappers when they are missing.
     */
    val webView = NexdWebView(tag, WindowLayoutLoader(1), onClick, backgroundColor)

    init {
        webView.scripts.add("""
function updateHeight() {
    logger('Height: ' + document.body.scrollHeight);
}
function logger(...args) {
    console.log(args.join(', '));
}
window.addEventListener('load', updateHeight);
        """.trimIndent())
        // Safeframe shim that the ad creative queries for its visibility
        if (!webView.initialized) {
            // Marking the wrapper initialized is what lets setVisiblePercentage forward values
            // instead of returning early.
            webView.initialized = true
            webView.scripts.add("""
class NexdSF {
    constructor() {
        this.visiblePercentage = 0;
        this.callbacks = [];
    }
    debug(...args) {
        logger(...args)
    }
    setVisiblePercentage(visiblePercentage) {
        this.visiblePercentage = visiblePercentage;
        this.callbacks.forEach(callback => {
            callback();
        });
    }
    register(width, height, callback) {
        this.callbacks.push(callback);
        callback();
    }
    cmp() {}
    expand() {}
    inViewPercentage() {
        return this.visiblePercentage;
    }
}window.${'$'}sf = { ext: new NexdSF() };
            """.trimIndent())
        }
        // Event scripts go just before </body>, so the query for the ins element runs after the ad
        // markup exists. Only 'ad initiated' also re-measures the height.
        webView.eventScripts.add("""
const ins = document.body.querySelector('ins');
ins?.addEventListener('teele.event', (event) => {
    if (event?.data?.action) {
        const evname = String(event.data.action).toLowerCase();
        if (evname === 'ad initiated') {
            logger(event.data.action)
            updateHeight()
        } else if (evname === 'ad is in view') {
            logger(event.data.action)
        } else {
            logger(event.data.action)
        }
    }
});
        """.trimIndent())
    }

    @Composable
    override fun Render() {
        val configuration = LocalConfiguration.current
        val screenWidth = configuration.screenWidthDp.toFloat()
        // This is recomputed only when the configuration or height changes. A null height falls
        // back to the full screen height; otherwise DimensionResolver receives the height with the
        // screen height as its reference.
        val screenHeight = remember(configuration, height) {
            val screenHeight = configuration.screenHeightDp.toFloat()
            Dp(
                height?.let { DimensionResolver.resolve(it, Dp(screenHeight)) }?.value ?: screenHeight
            )
        }
        key(webView.hashCode()) {
            webView.Render(modifier = Modifier.size(Dp(screenWidth), screenHeight))
        }
    }

    override fun setVisiblePercentage(visiblePercentage: Int) {
        if (!webView.initialized) return
        // Only changes are sent, so reporting 50 twice evaluates JavaScript once. Before the page
        // loads, evaluate queues the call instead of running it.
        if (visiblePercentage != webView.visiblePercentage) {
            webView.visiblePercentage = visiblePercentage
            webView.evaluate("window.${'$'}sf.ext.setVisiblePercentage($visiblePercentage)")
        }
    }
}
