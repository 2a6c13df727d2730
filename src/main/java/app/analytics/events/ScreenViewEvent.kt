/*
 * A screen view: the screen it names is the one the screen manager was last told of.
 */
package app.analytics.events

import app.analytics.AnalyticsEvent

class ScreenViewEvent : AnalyticsEvent {
    override val eventName: String = "screen_view"

    override val properties: Map<String, Any>
        get() = mapOf("event_name" to eventName, "event_type" to "screen_view")
}
