/*
 * Counts analytics events into one AnalyticsCounters set and hands out copies of it. onEvent
 * updates the set according to the event type, and a SessionReset swaps in a fresh set. snapshot
 * copies every counter into new AtomicIntegers and a new map, so later events do not change values
 * a caller already holds.
 */
package analytics2

import disposable.EventSubscriber
import inapp.messaging.PlayerException
import java.util.concurrent.atomic.AtomicInteger

class CommonAnalyticsCollector : AnalyticsSource, EventSubscriber<AnalyticsEvent> {
    /**
     * This is a var because SessionReset replaces the whole set instead of zeroing each counter.
     */
    private var counters = AnalyticsCounters()

    override fun onEvent(event: AnalyticsEvent) {
        when (event) {
            is ErrorEvent -> {
                val capturedErrorCodes = counters._capturedErrorCodes
                // A fatal error is passed to c_2.g together with a cause. When the event carries
                // none, a PlayerException with code 0 is built in its place.
                if (event.fatal) {
                    val cause = event.cause
                        ?: PlayerException("An error happened due to unknown exception", null, 0)
                    com.bumptech.glide.c_2.g("Unknown exception happened", 0, cause)
                }
                // The first time a code appears, its counter is created at 0 and the increment
                // below raises it to 1. For example, two ErrorEvents with "E1" leave "E1" at 2,
                // whether they are fatal or not.
                if (!capturedErrorCodes.containsKey(event.errorCode)) {
                    capturedErrorCodes[event.errorCode] = AtomicInteger()
                }
                capturedErrorCodes[event.errorCode]?.incrementAndGet()
            }
            is ScreenShotCaptured -> counters._screenShotCaptureCount.incrementAndGet()
            is ScreenShotDropped -> counters._screenShotDroppedCount.incrementAndGet()
            is SessionReset -> counters = AnalyticsCounters()
            else -> android.support.v4.media.session.b_2.O(
                "BELMETOR-Core",
                "CommonAnalyticsCollector tracks all relevant events"
            )
        }
    }

    override fun snapshot(): AnalyticsCounters {
        // counters is read once, so all copied values come from the same set even if a
        // SessionReset replaces it meanwhile.
        val current = counters
        val capturedErrorCodes = current._capturedErrorCodes.mapValues {
            AtomicInteger(it.value.get())
        }.toMutableMap()
        return AnalyticsCounters(
            AtomicInteger(current._screenShotCaptureCount.get()),
            AtomicInteger(current._screenShotDroppedCount.get()),
            capturedErrorCodes
        )
    }
}
