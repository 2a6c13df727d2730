/*
 * Records setting an audio sleep timer as a direct AnalyticsEvent, building its property map from
 * a fixed event type, a detail string and the navigation info.
 */
package app.event2

import analytics.info.NavigationInfo
import app.analytics.AnalyticsEvent

class AudioSleepTimerSetEvent(
     val navigationInfo: NavigationInfo,
     val eventDetail: String
): AnalyticsEvent {
    override val eventName: String
        get() = "audio_sleep_timer_set"
    override val properties: Map<String, Any?>
        get() {
            // Rebuilt on every read; because map plus keeps right-hand values, any key in
            // navigationInfo.toMap() that repeats event_name, event_type or event_detail replaces
            // it.
            return mapOf("event_name" to eventName, "event_type" to "audio", "event_detail" to eventDetail) + navigationInfo.toMap()
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioSleepTimerSetEvent) return false
        if (eventDetail != other.eventDetail) return false
        if (navigationInfo != other.navigationInfo) return false
        return true
    }

    override fun hashCode(): Int {
        var result = eventDetail.hashCode()
        result = 31 * result + navigationInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "AudioSleepTimerSetEvent(eventDetail=$eventDetail, navigationInfo=$navigationInfo)"
    }
}
