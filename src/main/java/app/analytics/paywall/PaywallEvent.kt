package app.analytics.paywall

import app.analytics.AnalyticsEvent

/**
 * Base of the click events: it sends the event's name and type, and subclasses add their own
 * properties on top.
 */
abstract class PaywallEvent : AnalyticsEvent {
    open val eventType: String
        get() = "click"

    override val properties: Map<String, Any?>
        get() = mapOf(
            "event_name" to eventName,
            "event_type" to eventType,
        )
}
