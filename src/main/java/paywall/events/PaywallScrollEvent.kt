package paywall.events

import app.analytics.AnalyticsEvent

/**
 * Base of the paywall and click events: it sends the event's name and type, and subclasses add
 * their own properties on top. Subclasses that send no type of their own send "paywall".
 */
abstract class PaywallScrollEvent : AnalyticsEvent {
    open val eventType: String
        get() = "paywall"

    override val properties: Map<String, Any>
        get() = mapOf(
            "event_name" to eventName,
            "event_type" to eventType,
        )
}
