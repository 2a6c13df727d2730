/*
 * Analytics click on a settings row, named by the caller.
 */
package app.settings

import app.analytics.AnalyticsEvent

data class ClickEvent(val name: String) : AnalyticsEvent {
    override val eventName: String get() = name

    override val properties: Map<String, Any?>
        get() = mapOf("event_name" to eventName, "event_type" to "click")
}
