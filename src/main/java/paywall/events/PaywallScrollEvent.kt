package paywall.events

import app.analytics.AnalyticsEvent

/**
 * Base of the paywall and click events: it sends the event's name and type, and subclasses add
 * their own properties on top. Subclasses that send no type of their own send "paywall". The
 * paywall scroll events also hand over their detail, sent as "event_detail" when not empty, and
 * extra properties, added last.
 */
abstract class PaywallScrollEvent(
    private val eventDetail: String = "",
    private val extraProperties: Map<String, Any> = emptyMap(),
) : AnalyticsEvent {
    open val eventType: String
        get() = "paywall"

    override val properties: Map<String, Any>
        get() = mapOf(
            "event_name" to eventName,
            "event_type" to eventType,
        ) + (if (eventDetail.isNotEmpty()) mapOf("event_detail" to eventDetail) else emptyMap()) +
            extraProperties
}
