/*
 * Analytics event whose `properties` are the attributes plus `event_name`, which replaces any
 * attribute with that key.
 */
package performance

import app.analytics.AnalyticsEvent

data class PerformanceEvent(
    override val eventName: String,
    val attributes: Map<String, Any>
) : AnalyticsEvent {
    override val properties = attributes + ("event_name" to eventName)
}
