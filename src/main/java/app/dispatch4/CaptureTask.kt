/*
 * Runs one of two deferred jobs, chosen by the constructor through mode. Mode 0 forwards the
 * stored states, timestamp and gesture flag to Buffer2.execute. Mode 1 turns a web request into a
 * WebRequestEvent and records it on every registered WebViewTraceRecorder. The untyped fields
 * owner, token1 and token2 hold different objects per mode and are cast back in run.
 */
package app.dispatch4

import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.events.WebRequestEvent
import app.features.TimeCapture
import app.timing.TimePoint
import app.tracking.RecorderRegistry
import app.webview.WebViewTraceRecorder

class CaptureTask : Runnable {

    val mode: Int
    val owner: Any?
    val token1: Any?
    val token2: Any?
    val timestamp: Long
    val hasGesture: Boolean

    constructor(timeCapture: TimeCapture, timestamp: Long, webView: WebView?, request: WebResourceRequest?, hasGesture: Boolean) {
        this.mode = 1
        this.token1 = timeCapture
        this.timestamp = timestamp
        this.token2 = webView
        this.owner = request
        this.hasGesture = hasGesture
    }

    constructor(owner: Buffer2, token1: TrackedState?, token2: TrackedState?, timestamp: Long, hasGesture: Boolean) {
        this.mode = 0
        this.token1 = token1
        this.token2 = token2
        this.timestamp = timestamp
        this.hasGesture = hasGesture
        this.owner = owner
    }

    override fun run() {
        when (mode) {
            // The last argument to execute is always null from this task.
            0 -> (owner as Buffer2).execute(token1 as TrackedState?, token2 as TrackedState?, timestamp, hasGesture, null)
            else -> {
                val recorders = RecorderRegistry.getRecorders()
                val capture = token1 as TimeCapture
                // Every registered recorder is notified while the registry is locked.
                synchronized(recorders) {
                    // The registry is fetched again inside the lock, so the loop sees the set held
                    // under the monitor.
                    for (recorder in RecorderRegistry.getRecorders() as Set<WebViewTraceRecorder>) {
                        val request = owner as WebResourceRequest?
                        val gesture = request?.hasGesture() ?: false
                        // A fresh TimePoint is built from the capture's clock and elapsed times
                        // for each recorder.
                        val time = TimePoint(capture.clockTime, capture.elapsedTime)
                        val event = WebRequestEvent(gesture, hasGesture, time)
                        recorder.sink.record(timestamp, event)
                    }
                }
            }
        }
    }
}
