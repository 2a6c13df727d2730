/*
 * Runnable that, when run, fans one captured WebView moment out to every tracked key from
 * MediaUtils.getTrackedKeys, with mode choosing the action. Modes 0, 1, 2 and 4 call a dedicated
 * tracker method. Modes 3, 5 and 6 and every other value first resize against the WebView when one
 * is present, then record an lt1 event into the tracker's repository. Every branch holds the
 * monitor of the tracked-keys collection for its whole loop.
 */
package app.webview

import android.webkit.WebView
import app.media2.MediaUtils
import app.storage.Timestamp
import com.google.android.gms.internal.ads.lt1

/**
 * The primary constructor is private; the public one only reorders the arguments, putting mode
 * last.
 */
class CaptureRunnable private constructor(
    private val mode: Int,              // 当前事件类型
    private val timeCapture: Timestamp,
    private val timestamp: Long,
    private val webView: WebView?
) : Runnable {

    constructor(timeCapture: Timestamp, timestamp: Long, webView: WebView?, mode: Int) :
        this(mode, timeCapture, timestamp, webView)

    override fun run() {
        when (mode) {
            0 -> {
                val trackers = MediaUtils.getTrackedKeys()
                // The lock is taken on the object returned by the first call, while the loop
                // iterates the result of a second call. It therefore guards the iteration only if
                // both calls return the same collection.
                synchronized(trackers) {
                    for (t in MediaUtils.getTrackedKeys()) t.recordStartEvent(timestamp, webView, timeCapture)
                }
            }

            1 -> {
                val trackers = MediaUtils.getTrackedKeys()
                synchronized(trackers) {
                    for (t in MediaUtils.getTrackedKeys()) t.recordEndEvent(timestamp, webView, timeCapture)
                }
            }

            2 -> {
                val trackers = MediaUtils.getTrackedKeys()
                synchronized(trackers) {
                    for (t in MediaUtils.getTrackedKeys()) t.reportVitals(timestamp, webView, timeCapture)
                }
            }

            3 -> {
                val trackers = MediaUtils.getTrackedKeys()
                synchronized(trackers) {
                    for (t in MediaUtils.getTrackedKeys()) {
                        // resolveSize is skipped when webView is null, but the event is still
                        // recorded.
                        webView?.let { t.resolveSize(it, timestamp) }
                        // Converts the storage Timestamp into the network Timestamp type from its
                        // nanos and millis fields, once per tracker.
                        val ts = apm.network.Timestamp(timeCapture.nanos, timeCapture.millis)
                        // Between these branches only the first lt1 argument varies: 6 here, 8 for
                        // mode 5, 9 for mode 6 and 4 for the fallback. The other two arguments are
                        // always false and 0x1c.
                        val event = lt1(6, ts, false, 0x1c)
                        t.repository.record(timestamp, event)
                    }
                }
            }

            4 -> {
                val trackers = MediaUtils.getTrackedKeys()
                synchronized(trackers) {
                    for (t in MediaUtils.getTrackedKeys()) {
                        t.recordUpdateEvent(timestamp, webView, timeCapture)
                    }
                }
            }

            5 -> {
                val trackers = MediaUtils.getTrackedKeys()
                synchronized(trackers) {
                    for (t in MediaUtils.getTrackedKeys()) {
                        webView?.let { t.resolveSize(it, timestamp) }
                        val ts = apm.network.Timestamp(timeCapture.nanos, timeCapture.millis)
                        val event = lt1(8, ts, false, 0x1c)
                        t.repository.record(timestamp, event)
                    }
                }
            }

            6 -> {
                val trackers = MediaUtils.getTrackedKeys()
                synchronized(trackers) {
                    for (t in MediaUtils.getTrackedKeys()) {
                        webView?.let { t.resolveSize(it, timestamp) }
                        val ts = apm.network.Timestamp(timeCapture.nanos, timeCapture.millis)
                        val event = lt1(9, ts, false, 0x1c)
                        t.repository.record(timestamp, event)
                    }
                }
            }

            else -> {
                // Fallback for any mode outside 0 to 6, for example 7 or -1. It records an lt1
                // event with first argument 4.
                val trackers = MediaUtils.getTrackedKeys()
                synchronized(trackers) {
                    for (t in MediaUtils.getTrackedKeys()) {
                        webView?.let { t.resolveSize(it, timestamp) }
                        val ts = apm.network.Timestamp(timeCapture.nanos, timeCapture.millis)
                        val event = lt1(4, ts, false, 0x1c)
                        t.repository.record(timestamp, event)
                    }
                }
            }
        }
    }
}
