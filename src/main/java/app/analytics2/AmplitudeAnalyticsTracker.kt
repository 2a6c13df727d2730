/*
 * Sends every analytics event to Amplitude's engagement SDK and records a screen for page views.
 * Consent, trace and attribute calls do nothing in this tracker.
 */
package app.analytics2

import app.analytics.core.AnalyticsEvent
import app.analytics.core.AnalyticsTracker
import app.analytics.tracing.AnalyticsTrace
import com.amplitude.android.engagement.AmplitudeEngagement
import com.amplitude.core.events.BaseEvent

class AmplitudeAnalyticsTracker(
    private val amplitudeEngagement: AmplitudeEngagement,
) : AnalyticsTracker {

    override fun updateConsent() = Unit

    override fun startTrace(traceName: String, params: Map<String, Any>): AnalyticsTrace? = null

    override fun setAttributes(attributes: Map<String, Any?>) = Unit

    override fun removeAttributes(attributeNames: List<String>) = Unit

    override fun trackEvent(event: AnalyticsEvent, commonData: Map<String, Any?>) {
        amplitudeEngagement.forwardEvent(BaseEvent().apply {
                // Turns the snake_case name into capitalized words: "page_view" becomes "Page
                // View".
                eventType = event.eventName.split('_').joinToString(" ") { word -> word.replaceFirstChar { it.uppercase() } }
                // commonData overrides properties on the same key, and null values are kept.
                eventProperties = (event.properties + commonData).toMutableMap()
            })

        if (event.eventName == "page_view") {
            // A missing screen_name is sent as the text "null", because toString on a null value
            // returns that.
            amplitudeEngagement.screen(commonData["screen_name"].toString())
        }
    }

}
