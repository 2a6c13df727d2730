/*
 * Adapts one TickCallback to three kinds of receiver, chosen at construction by an integer mode.
 * Every callback switches on the mode and casts target to the type that mode expects, so a
 * mismatched target and mode fail with ClassCastException on the first call. Mode 0 forwards to an
 * AnalyticsController, mode 1 updates state flows read from an sy1, and any other mode fans the
 * call out to a list of TickCallbacks.
 */
package analytics2

import app.lifecycle.TickCallback
import app.logmessages.TimerLogMessage
import app.privacy.PrivacyFeature
import com.google.android.gms.internal.ads.sy1
import com.urbanairship.UALog
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Forwards callbacks to [target], chosen by [mode]: 0 an [AnalyticsController], 1 a state holder,
 * otherwise a list of further callbacks.
 */
class TickListener(
    private val target: Any,
    private val mode: Int,
) : TickCallback {

    /**
     * The no-argument form uses list mode over a new, empty list.
     */
    constructor() : this(ArrayList<TickCallback>(), 2)

    override fun onTick(time: Long) {
        when (mode) {
            0 -> (target as AnalyticsController).handleTick(time)
            1 -> {
                val holder = target as sy1
                val startTime = holder.f as MutableStateFlow<Long?>
                val active = holder.e as MutableStateFlow<Boolean>
                // The active flag is set on every tick. startTime is written only while it is null
                // and the flag read through d is true, so the first qualifying tick's time is kept
                // and later ticks leave it unchanged.
                active.update { true }
                if ((holder.d as MutableStateFlow<Boolean>).value && startTime.value == null) {
                    startTime.update { System.currentTimeMillis() }
                }
            }
            else -> {
                // Iterate over a copy so listeners may be changed while dispatching.
                for (listener in ArrayList(target as ArrayList<TickCallback>)) {
                    listener.onTick(time)
                }
            }
        }
    }

    override fun onStart(time: Long) {
        when (mode) {
            0 -> {
                val analytics = target as AnalyticsController
                // A start resets the controller: it clears the screen, records a TimedEvent at the
                // start time, and clears the session source and metadata. The heartbeat is then
                // scheduled with no delay, but only when the analytics privacy feature is on.
                analytics.updateScreen(null)
                analytics.addEvent(TimedEvent(time, 0))
                UALog.d(null, TimerLogMessage(null, 7))
                analytics.sessionSource = null
                UALog.d(null, TimerLogMessage(null, 6))
                analytics.sessionMetadata = null
                if (analytics.privacyManager.isEnabled(PrivacyFeature.ANALYTICS)) {
                    analytics.heartbeatTimer.schedule(0L, TimeUnit.MILLISECONDS)
                }
            }
            1 -> {
                val holder = target as sy1
                val active = holder.e as MutableStateFlow<Boolean>
                // Clears the flag that onTick sets.
                active.update { false }
                holder.f()
            }
            else -> {
                // The copy makes this safe against changes to the list during dispatch, but a
                // listener that throws still stops the remaining listeners from being called.
                for (listener in ArrayList(target as ArrayList<TickCallback>)) {
                    listener.onStart(time)
                }
            }
        }
    }
}
