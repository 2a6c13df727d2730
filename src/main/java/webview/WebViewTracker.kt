/*
 * Turns web view callbacks into events passed to repository.handleEvent under the web view id,
 * each with a Timestamp built from the callback's nanos and millis. On load it normalizes the URL,
 * resolves the size category and queues a task on the main thread executor. Size is the view's
 * diagonal as a fraction of the screen's, sent as a ToggleEvent.
 */
package webview

import android.webkit.WebView
import capture.TimeCapture
import com.bumptech.glide.c_2
import com.google.android.gms.internal.ads.lt1
import app.crashes.DispatchTask
import app.display.DisplayConfigHolder
import app.executor2.KeyedExecutorView
import app.header.TraceHeaderFactory
import io.reactivex.internal.functions.h_2
import java.util.concurrent.Executor
import kotlin.math.pow
import kotlin.math.sqrt
import metrics.EventSender
import app.system.TaskDispatcher
import tasks.VitalsTask
import app.timeline.NamedTimestamp
import app.timeline.TimestampedValue
import app.timeline.ToggleEvent
import timing.Timestamp
import app.vitals.WebVitalsBridge
import app.vitals.WebVitalsListener
import app.obvazo.WebViewTraceConfig

internal class WebViewTracker(
    val sessionId: Long,
    val repository: TaskDispatcher,
    val sizeEventResolver: DisplayConfigHolder,
    val javaScriptInterface: WebVitalsBridge,
    val vitalsListenerFactory: TraceHeaderFactory,
    val webViewExecutor: KeyedExecutorView,
    val mainThreadExecutor: Executor,
    urlSanitizer: h_2
) {
    /**
     * Gates only the vitals task in reportVitals, and the vitals event itself is sent either way.
     */
    internal var enabled = false

    private companion object {
        private const val URL_SCHEME_REGEX: String = "^[a-z][a-z0-9+.-]*://.*"
    }

    fun onWebViewLoaded(webViewId: Long, webViewCapture: WebView, loadedAt: TimeCapture, url: String?) {
        val fullUrl = url?.let{
            if (!URL_SCHEME_REGEX.toRegex(RegexOption.IGNORE_CASE).containsMatchIn(url)) "https://$url" else url
        }

        repository.handleEvent(webViewId, NamedTimestamp(this.sessionId, fullUrl, Timestamp(loadedAt.nanos, loadedAt.millis)))
        resolveSize(webViewCapture, webViewId)
        mainThreadExecutor.execute(DispatchTask(8, this, webViewCapture))
    }

    fun resolveSize(webViewCapture: WebView, webViewId: Long) {
        runCatching {
            // Sends a size event only when an entry exists for the id and its capture has no
            // isFullScreen value yet.
            repository.extra[webViewId]
                ?.takeIf { it.viewCapture?.isFullScreen == null }
                ?.let { webViewCapture }
                ?.takeUnless {
                    // A zero width or height leaves no size to compare, so nothing is sent.
                    webViewCapture.width == 0 || webViewCapture.height == 0
                }?.let { isLargeWebView(it) }
                ?.also { isFullScreen ->
                    repository.handleEvent(webViewId, ToggleEvent(isFullScreen))
                }
        }.onFailure { throwable ->
            c_2.g("Error while resolving WebViewSize", 0, throwable)
        }
    }

    /**
     * Compares diagonals: a 540x960 view on a 1080x1920 screen gives sqrt(1213200/4852800) = 0.5,
     * which counts as large only if partialViewPercentage is below 0.5. Returns null when the
     * display metrics lookup or the config cast fails, and resolveSize then sends nothing.
     */
    fun isLargeWebView(webViewCapture: WebView): Boolean? {
        val width = webViewCapture.width.toDouble()
        val height = webViewCapture.height.toDouble()
        return try {
            val screenDisplayMetrics = EventSender.getDisplayMetrics(sizeEventResolver.screenDisplayMetricProvider.context)
            val percentage = sqrt(
                (width.pow(2) + height.pow(2)) /
                    (screenDisplayMetrics.widthPixels.toDouble().pow(2) + screenDisplayMetrics.heightPixels.toDouble().pow(2))
            )
            percentage > (sizeEventResolver.configurations as WebViewTraceConfig).partialViewPercentage
        } catch (failure: Exception) {
            c_2.g("failed to resolve WebView size category", 0, failure)
            null
        }
    }

    fun recordStartEvent(webViewId: Long, webViewCapture: WebView, timeCapture: TimeCapture) {
            // Start, end and update events differ only in the trailing 0, 1 or 2.
            repository.handleEvent(webViewId, TimestampedValue(this.sessionId, Timestamp(timeCapture.nanos, timeCapture.millis), 0))
    }

    fun recordEndEvent(webViewId: Long, webViewCapture: WebView, timeCapture: TimeCapture) {
            repository.handleEvent(webViewId, TimestampedValue(this.sessionId, Timestamp(timeCapture.nanos, timeCapture.millis), 1))
    }

    fun recordUpdateEvent(webViewId: Long, webViewCapture: WebView, timeCapture: TimeCapture) {
        repository.handleEvent(webViewId, TimestampedValue(this.sessionId, Timestamp(timeCapture.nanos, timeCapture.millis), 2))
    }

    fun reportVitals(webViewId: Long, webViewCapture: WebView?, timeCapture: TimeCapture) {
        webViewCapture?.let {
            // Size is resolved before the vitals event is sent, and is skipped when no view is
            // given.
            resolveSize(it, webViewId)
        }
        repository.handleEvent(webViewId, lt1(7, Timestamp(timeCapture.nanos, timeCapture.millis), false, 28))
        // The task is queued only with a non-null view, an entry whose vitals flow is in state 2,
        // and enabled set, and the factory result must be a WebVitalsListener or the cast throws.
        webViewCapture?.takeIf { repository.extra[webViewId]?.vitalsFlow?.state == 2 && enabled }?.let {
            val webVitalsListener = vitalsListenerFactory.transform(webViewId) as WebVitalsListener
            mainThreadExecutor.execute(VitalsTask(17, this, it, webVitalsListener))
        }

    }
}
