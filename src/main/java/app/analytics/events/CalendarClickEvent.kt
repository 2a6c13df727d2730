/*
 * Describes an analytics click whose name is chosen by the caller, with extra caller-supplied
 * properties.
 */
package app.analytics.events

import app.analytics.AnalyticsEvent

data class CalendarClickEvent(
    private val name: String,
    private val extraProperties: Map<String, Any>
) : AnalyticsEvent {
    override val eventName: String = name
    /**
     * Kotlin map addition lets the right-hand entries win, so extraProperties can replace
     * event_name or event_type.
     */
    override val properties: Map<String, Any>
        get() = mapOf(
            "event_name" to eventName,
            "event_type" to "click",
        ) + extraProperties.toMap()
}
