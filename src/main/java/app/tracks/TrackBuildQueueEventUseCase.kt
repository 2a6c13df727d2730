/*
 * Reports a step of building an audio queue (its event name, such as "queue_build_complete") to
 * the app's analytics.
 */
package app.tracks

import analytics4.AnalyticsRepository
import app.analytics.AnalyticsEvent

class TrackBuildQueueEventUseCase(private val analyticsRepository: AnalyticsRepository) {
    fun track(param: EventNameParam) {
        analyticsRepository.track(BuildQueueEvent(param.eventName))
    }

    private class BuildQueueEvent(override val eventName: String) : AnalyticsEvent {
        override val properties: Map<String, Any?> get() = mapOf("event_name" to eventName)
    }
}
