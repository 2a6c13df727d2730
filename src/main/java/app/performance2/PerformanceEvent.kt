/*
 * Adapts a named event with attributes to AnalyticsEvent.
 */
package app.performance2

import app.analytics.AnalyticsEvent

data class PerformanceEvent(private val eventName: String, private val attributes: Map<String, Any?>) : AnalyticsEvent {

    /**
     * Built once; the added pair wins, so an "event_name" key in attributes is replaced by
     * eventName.
     */
    private val properties: Map<String, Any?> = attributes + ("event_name" to eventName)

    override fun getEventName() = eventName

    override fun getProperties(): Map<String, Any?> = properties
}
