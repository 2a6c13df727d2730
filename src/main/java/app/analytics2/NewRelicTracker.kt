/*
 * Sends analytics to New Relic. Attributes are set globally on the agent, and each event is
 * recorded as a custom event whose type is chosen from the event's class or name. Traces become
 * interaction reporters. Consent updates do nothing here.
 */
package app.analytics2

import app.ads.errors.ErrorEvent
import app.analytics.AnalyticsAgent
import app.analytics.AnalyticsEvent
import app.download.event.DownloadPerformanceEvent
import app.logging4.SubscriberRegistry as AppLogger
import app.tracing.NewRelicInteractionReporter
import app.tracing.TraceReporter
import com.newrelic.agent.android.NewRelic
import performance.PerformanceEvent

class NewRelicTracker : AnalyticsAgent {

    /**
     * This runs on every construction and asks the agent to track these request header names.
     */
    init {
        NewRelic.addHTTPHeadersTrackingFor(
            listOf("operationName", "x-app-trace-id", "x-teg-timestamp", "x-consumer-service")
        )
    }

    override fun updateConsent() {
    }

    override fun startTrace(traceName: String, params: Map<String, Any>): TraceReporter {
        return NewRelicInteractionReporter(traceName)
    }

    override fun setAttributes(attributes: Map<String, Any?>) {
        for ((key, value) in attributes) {
            // Boolean and Double values keep their type. Any other value, including Int, Long or
            // null, is sent as its `toString()`, e.g. 3 becomes "3" and null becomes "null".
            when (value) {
                is Boolean -> NewRelic.setAttribute(key, value)
                is Double -> NewRelic.setAttribute(key, value)
                else -> NewRelic.setAttribute(key, value.toString())
            }
        }
    }

    override fun trackEvent(event: AnalyticsEvent, commonData: Map<String, Any?>) {
        val eventMap =
            (event.properties + commonData).filterValues {
                it != null
            }
        AppLogger.instance.debug("sendEvent newrelic " + event.eventName + " :: "+eventMap)

        // Class checks come first, so an ErrorEvent goes to mobile_error_events whatever its name.
        // Only other events are matched by name, and unknown names fall into mobile_custom_events.
        val eventName = when {
             event is ErrorEvent -> "mobile_error_events"
             event is DownloadPerformanceEvent -> "mobile_download_events"
             event is PerformanceEvent -> "app_start_events"
             else -> { when(event.eventName) {
                 "mobile_api" -> "mobile_api_events"
                 "mobile_disk_usage" -> "mobile_disk_usage"
                 "unexpected_playback_stop" -> "unexpected_playback_stop_events"
                 "audio_track_integrity" -> "audio_track_integrity_event"
                 else -> {
                     "mobile_custom_events"
                 }
            } }
        }
        NewRelic.recordCustomEvent(eventName, eventMap)
    }

    override fun removeAttributes(attributeNames: List<String>) {
        attributeNames.forEach {
            NewRelic.removeAttribute(it)
        }
    }
}
