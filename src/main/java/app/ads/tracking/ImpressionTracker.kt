package app.ads.tracking

import kotlin.math.max
import timber.log.Timber

private const val NOT_STARTED = -1L

/**
 * Measures visible play time after the impression. Each visible stretch is reported on its own
 * through onDurationMeasured, and only if it lasted more than 0 ms.
 */
class ImpressionTracker(
    val slotId: String,
    val onDurationMeasured: (Long) -> Unit,
    val clock: () -> Long = { System.currentTimeMillis() }
) {
    // Start time of the currently counted segment, or NOT_STARTED
    var segmentStartMs = NOT_STARTED

    var impressionFired = false
    var visible = false

    // Reports the duration of the running segment, if any, and resets it
    fun emitSegment() {
        val startMs = segmentStartMs
        if (startMs == NOT_STARTED) {
            Timber.tag("AdTrackerDebug").d(
                "emitSegment '%s': skipped — segmentStartMs=NOT_STARTED",
                slotId
            )
            return
        }
        // A clock that went backwards gives 0 instead of a negative duration.
        val open = max(0L, clock() - startMs)

        Timber.tag("AdTrackerDebug").d("emitSegment '%s': duration=%dms", slotId, open)

        // The segment is reset before the callback runs, so an emitSegment call made from inside
        // onDurationMeasured finds nothing open and cannot report the same time twice.
        segmentStartMs = NOT_STARTED

        if (open > 0) {
            onDurationMeasured(open)
        }
    }

    /**
     * Starts over for a newly shown ad (the tracked slot calls it for a loaded ad of a tracked size
     * and again each time that ad comes into view): the running stretch, if any, is reported, and
     * the new ad counts as having made its impression, so its time is counted from now while it is
     * visible, else from when it becomes visible.
     */
    fun reset() {
        emitSegment()
        impressionFired = false
        onImpression()
    }

    fun onImpression() {
        Timber.tag("AdTrackerDebug").d(
            "onImpression '%s': impressionFired=%b isVisible=%b",
            slotId, impressionFired, visible
        )
        // Repeated impressions are ignored so a running segment is not restarted.
        if (impressionFired) return
        impressionFired = true
        if (visible) {
            // if ad is already shown - start counting play time. Otherwise wait for visibility to happen
            segmentStartMs = clock()
            Timber.tag("AdTrackerDebug").d("onImpression '%s': timer started (ad already visible)", slotId)
        }
    }

    fun onVisibilityChanged(nowVisible: Boolean) {
        Timber.tag("AdTrackerDebug").d(
            "onVisibilityChanged '%s': nowVisible=%b isVisible=%b impressionFired=%b segmentStartMs=%d",
            slotId, nowVisible, visible, impressionFired, segmentStartMs
        )
        // A repeated report of the same state is ignored; otherwise a second "visible" would
        // restart the segment and drop the time already counted.
        if (nowVisible == visible) return
        visible = nowVisible
        // only do something after impression has happened
        if (impressionFired) {
            if (nowVisible) {
                segmentStartMs = clock()
            } else {
                emitSegment()
            }
        }
    }
}
