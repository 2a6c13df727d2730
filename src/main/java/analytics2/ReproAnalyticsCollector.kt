/*
 * Counts on-to-off switches of repro-related settings as error codes and merges those counts into
 * the snapshot of a CommonAnalyticsCollector. Each ReproConfigUpdated compares the current flags
 * with the last values seen. Those last values start at true and return to true on SessionReset,
 * so a setting already off at the first update is counted once. snapshot begins with the common
 * counters when common analytics is enabled and with empty counters otherwise, then adds this
 * collector's codes.
 */
package analytics2

import app.error2.CoreUtils
import java.util.concurrent.atomic.AtomicInteger
import disposable.EventSubscriber
import repro.ConnectivityState

class ReproAnalyticsCollector(
    private val analyticsHolder: CommonAnalyticsCollector,
    private val reproConfigurations: ConnectivityState
) : AnalyticsSource, EventSubscriber<AnalyticsEvent> {

    /**
     * These counts are kept apart from the common counters and only merged in at snapshot time.
     */
    private val productsErrorCodes = mutableMapOf<String, AtomicInteger>()
    private var lastReproEnabled = true
    private var lastReproNotes = true
    private var lastReproAvailable = true
    private var lastRensaFen: Boolean = true

    override fun onEvent(event: AnalyticsEvent) {
        when (event) {
            is ReproConfigUpdated -> {
                val currentRensaFenState = CoreUtils.isFeatureAvailable("REPRO_STEPS")
                incrementIfTurnedOn("587", currentRensaFenState, lastRensaFen)
                lastRensaFen = currentRensaFenState

                val currentReproEnabled = reproConfigurations.isReproEnabled()
                // The last digit of the code records where the mode came from: 1 when
                // getModeSource() returns 1, and 2 for any other value.
                incrementIfTurnedOn(if (reproConfigurations.getModeSource() == 1) "5881" else "5882", currentReproEnabled, lastReproEnabled)
                lastReproEnabled = currentReproEnabled
                // Notes are checked only while repro is enabled, but lastReproNotes is updated
                // either way. As a result, notes switching off while repro is disabled is never
                // counted.
                if (currentReproEnabled) {
                    val currentReproNotes = reproConfigurations.isReproNotesEnabled()
                    incrementIfTurnedOn(if (reproConfigurations.getModeSource() == 1) "5861" else "5862", currentReproNotes, lastReproNotes)
                }
                lastReproNotes = reproConfigurations.isReproNotesEnabled()

                val currentReproAvailable = reproConfigurations.isReproAvailable()
                incrementIfTurnedOn(if (reproConfigurations.getModeSource() == 1) "5851" else "5852", currentReproAvailable, lastReproAvailable)
                lastReproAvailable = currentReproAvailable
            }
            is SessionReset -> {
                productsErrorCodes.clear()
                lastRensaFen = true
                lastReproEnabled = true
                lastReproNotes = true
                lastReproAvailable = true
            }
        }
    }

    override fun snapshot(): AnalyticsCounters {
        return analyticsHolder.run {
            if (reproConfigurations.isCommonAnalyticsEnabled()) snapshot()
            else AnalyticsCounters()
        }.apply {
            // Codes from this collector replace same-named codes from the common snapshot. They
            // are inserted as this collector's own AtomicInteger objects, not as copies.
            _capturedErrorCodes.putAll(productsErrorCodes)
        }
    }

    // Counts the error code once when the state switches from enabled to disabled.
    fun incrementIfTurnedOn(errorCode: String, enabled: Boolean, lastState: Boolean) {
        if (!enabled && lastState) {
            // getOrPut creates the counter at 0 on first use. For example, the first switch-off of
            // "587" leaves it at 1.
            productsErrorCodes.getOrPut(errorCode, { AtomicInteger() }).incrementAndGet()
        }
    }

}
