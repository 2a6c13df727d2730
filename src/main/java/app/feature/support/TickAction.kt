/*
 * Implements a time-window listener whose behavior is chosen by kind. Kind 0 updates a
 * ForegroundTracker's foreground flag and start time, kind 1 fans each event out to a list of
 * child listeners, and any other value forwards to a TickTarget. The no-argument constructor
 * builds the kind 1 form with an empty list.
 */
package app.feature.support

import app.analytics.AppStateEvent
import app.analytics.TickTarget
import app.common.PrivacyFeature
import app.flow.MutableValueFlow
import app.foreground.ForegroundTracker
import app.lifecycle4.TimeWindowListener
import app.network.LogMessage
import com.urbanairship.UALog
import java.util.ArrayList
import java.util.concurrent.TimeUnit

// ==========================================================================================
// TickAction
// Tag-dispatched TimeWindowListener.
// ==========================================================================================
class TickAction(
    val target: Any?,
    val kind: Int,
) : TimeWindowListener {

    /** Kind-1 constructor: a fresh, empty listener list. */
    constructor() : this(ArrayList<TimeWindowListener>(), 1)

    @Suppress("UNCHECKED_CAST")
    override fun onStart(timestampMs: Long) {
        when (kind) {
            0 -> {
                val tracker = target as ForegroundTracker
                val startedAt = tracker.foregroundSince as MutableValueFlow
                val foreground = tracker.isForeground as MutableValueFlow
                // Each compare-and-set loop retries until its write succeeds against the latest
                // value. foregroundSince is stamped with the wall-clock time only when tracking is
                // enabled and no start time is recorded yet, so repeated starts keep the first
                // timestamp.
                do {
                    val current = foreground.value
                } while (!foreground.compareAndSet(current, true))
                if ((tracker.isEnabled as MutableValueFlow).value as Boolean && startedAt.value == null) {
                    do {
                        val current = startedAt.value
                    } while (!startedAt.compareAndSet(current, System.currentTimeMillis()))
                }
            }
            1 -> {
                // The list is copied before iterating, so a listener added or removed during the
                // callbacks cannot cause a ConcurrentModificationException.
                val listeners = ArrayList(target as ArrayList<TimeWindowListener>)
                listeners.forEach { it.onStart(timestampMs) }
            }
            else -> (target as TickTarget).onForeground(timestampMs)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onEnd(timestampMs: Long) {
        when (kind) {
            0 -> {
                val tracker = target as ForegroundTracker
                val foreground = tracker.isForeground as MutableValueFlow
                // Kind 0 clears isForeground before calling onBackgrounded, so the tracker already
                // reads as background during that call. foregroundSince is left untouched here.
                do {
                    val current = foreground.value
                } while (!foreground.compareAndSet(current, false))
                tracker.onBackgrounded()
            }
            1 -> {
                val listeners = ArrayList(target as ArrayList<TimeWindowListener>)
                listeners.forEach { it.onEnd(timestampMs) }
            }
            else -> {
                // Other kinds close the app-state window on the target. They clear the tracked
                // screen, record a state event at the end time, and clear the last send id and
                // metadata. An immediate upload is requested only when analytics is enabled in the
                // privacy manager.
                val impl = target as TickTarget
                impl.trackScreen(null)
                impl.addEvent(AppStateEvent(timestampMs, 0))
                UALog.d(null, LogMessage(null, 25))
                impl.lastSendId = null
                UALog.d(null, LogMessage(null, 24))
                impl.lastMetadata = null
                if (impl.privacyManager.isEnabled(PrivacyFeature.ANALYTICS)) {
                    impl.eventScheduler.scheduleUpload(0L, TimeUnit.MILLISECONDS)
                }
            }
        }
    }
}
