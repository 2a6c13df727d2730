package com.amplitude.android.engagement.plugin

import android.os.Handler
import android.os.Looper
import kotlin.math.sqrt

/**
 * Detects clusters of taps in roughly the same area to surface rage-tap events.
 */
class RageTapDetector {
    var rageTapCallback: ((Int) -> Unit)? = null
    private var tapCount = 0
    private var lastTapTime: Long = 0
    private var lastTapX: Float = 0f
    private var lastTapY: Float = 0f
    private var timeoutHandler: Handler? = null
    private var timeoutRunnable: Runnable? = null

    /** Processes an incoming tap and tracks rage tap patterns. */
    fun handleTap(tapData: TapData) {
        // A tap more than 1 s after the previous one, or more than 50 px away from it, starts a
        // new cluster. A lastTapTime of 0 means no cluster is in progress.
        if (lastTapTime > 0 &&
            (
                tapData.time - lastTapTime > TAP_TIMEOUT_MS ||
                    !isWithinRange(lastTapX, lastTapY, tapData.x, tapData.y)
            )
        ) {
            resetState()
        }

        tapCount += 1
        lastTapTime = tapData.time
        lastTapX = tapData.x
        lastTapY = tapData.y

        // The fourth tap of a cluster fires the callback immediately with a count of 4, then
        // clears all state.
        if (tapCount >= TAP_COUNT_THRESHOLD) {
            triggerRageTapEvent()
            resetState()
            return
        }

        // The timeout is rescheduled on every tap. If 1 s passes with no further tap, the cluster
        // is discarded.
        cancelTimeout()
        timeoutHandler = Handler(Looper.getMainLooper())
        timeoutRunnable = Runnable { onTapTimeout() }
        timeoutHandler?.postDelayed(timeoutRunnable!!, TAP_TIMEOUT_MS)
    }

    /** Resets detector state and cancels pending timeouts. */
    fun resetState() {
        tapCount = 0
        lastTapTime = 0
        lastTapX = 0f
        lastTapY = 0f
        cancelTimeout()
    }

    /** Cancels a scheduled timeout callback. */
    private fun cancelTimeout() {
        timeoutRunnable?.let { timeoutHandler?.removeCallbacks(it) }
        timeoutRunnable = null
        timeoutHandler = null
    }

    /** Checks whether a tap falls within the configured range threshold. */
    private fun isWithinRange(
        x1: Float,
        y1: Float,
        x2: Float,
        y2: Float,
    ): Boolean {
        val deltaX = x1 - x2
        val deltaY = y1 - y2
        // Euclidean distance. For example, taps at (0,0) and (30,40) are exactly 50 apart, which
        // still counts as in range because the comparison is inclusive.
        val distance = sqrt((deltaX * deltaX + deltaY * deltaY).toDouble()).toFloat()
        return distance <= TAP_RANGE_THRESHOLD
    }

    /** Emits a rage tap event when the threshold is reached. */
    private fun triggerRageTapEvent() {
        if (tapCount >= TAP_COUNT_THRESHOLD) {
            rageTapCallback?.invoke(tapCount)
        }
    }

    /** Evaluates tap count on timeout. */
    private fun onTapTimeout() {
        if (tapCount >= TAP_COUNT_THRESHOLD) {
            triggerRageTapEvent()
        }
        resetState()
    }

    companion object {
        private const val TAP_COUNT_THRESHOLD = 4
        private const val TAP_TIMEOUT_MS = 1_000L
        private const val TAP_RANGE_THRESHOLD = 50f
    }
}
