/*
 * Filters analytics events and publishes the ones it keeps on eventFlow. track drops an event when
 * the tracker was built disabled or when the analytics privacy feature is off; otherwise it emits
 * the event without suspending.
 */
package analytics2

import app.privacy.PrivacyFeature
import app.privacy.PrivacyManager
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class AnalyticsTracker internal constructor(
    private val privacyManager: PrivacyManager,
    private val enabled: Boolean,
) {
    /**
     * There is no replay and the buffer is effectively unbounded, so tryEmit never fails. An event
     * emitted while no collector is active is not kept.
     */
    private val eventChannel = MutableSharedFlow<AnalyticsEvent>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val eventFlow: SharedFlow<AnalyticsEvent> = eventChannel.asSharedFlow()

    fun track(event: AnalyticsEvent) {
        if (!enabled) {
            return
        }

        // Privacy is checked on every call, so a change takes effect from the next event.
        if (privacyManager.isEnabled(PrivacyFeature.ANALYTICS)) {
            eventChannel.tryEmit(event)
        }
    }
}
