/*
 * Runnable with two modes. Mode 0 records a PlaybackFlags entry in each tracked key's repository,
 * and mode 1 sets the current screen on a PlayerScreenComposables without an event bundle. Each
 * public constructor fixes its mode, so the casts in run match the types that constructor
 * accepted.
 */
package app.webview

import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.measurement.service.MenuIconButtonComposables
import app.measurement.service.PlayerScreenComposables
import app.media2.MediaUtils
import app.storage.Timestamp
import app.timeline.PlaybackFlags

class WebRequestTask private constructor(
    private val mode: Int,
    private val timestamp: Long,
    private val hasGesture: Boolean,
    private val timeCapture: Any?,
    private val webEvent: Any?,
    private val owner: Any?
) : Runnable {

    constructor(
        timeCapture: Timestamp,
        timestamp: Long,
        webEvent: WebView?,
        owner: WebResourceRequest?,
        hasGesture: Boolean
    ) : this(0, timestamp, hasGesture, timeCapture, webEvent, owner)

    constructor(
        owner: PlayerScreenComposables,
        timeCapture: MenuIconButtonComposables?,
        webEvent: MenuIconButtonComposables?,
        timestamp: Long,
        hasGesture: Boolean
    ) : this(1, timestamp, hasGesture, timeCapture, webEvent, owner)

    override fun run() {
        when (mode) {
            0 -> {
                val trackers = MediaUtils.getTrackedKeys()
                val timeCapture = timeCapture as Timestamp
                synchronized(trackers) {
                    // The first flag comes from the request and is false when owner is null. For
                    // example, no request with hasGesture = true gives PlaybackFlags(false, true,
                    // ts). The lock and the iteration use separate getTrackedKeys calls.
                    for (t in MediaUtils.getTrackedKeys()) t.repository.record(
                        timestamp,
                        PlaybackFlags(
                            (owner as WebResourceRequest?)?.hasGesture() ?: false,
                            hasGesture,
                            apm.network.Timestamp(timeCapture.nanos, timeCapture.millis)
                        )
                    )
                }
            }

            else -> {
                // hasGesture becomes setCurrentScreen's flag, and the bundle argument is null.
                val service = owner as PlayerScreenComposables
                val wrapper = timeCapture as MenuIconButtonComposables?
                val apiVersion = webEvent as MenuIconButtonComposables?
                service.setCurrentScreen(wrapper, apiVersion, timestamp, hasGesture, null)
            }
        }
    }
}
