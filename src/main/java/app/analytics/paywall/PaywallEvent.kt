package app.analytics.paywall

import app.analytics.AnalyticsEvent

/**
 * Base of the paywall events: it sends the event's name and type, the event detail when one is
 * given, then the extra properties; subclasses add their own on top. Subclasses that send no type
 * of their own send "paywall".
 */
abstract class PaywallEvent(
    private val eventDetail: String = "",
    private val extraProperties: Map<String, Any?> = emptyMap(),
) : AnalyticsEvent {
    open val eventType: String
        get() = "paywall"

    override val properties: Map<String, Any?>
        get() = mapOf(
            "event_name" to eventName,
            "event_type" to eventType,
        ) + (if (eventDetail.isNotEmpty()) mapOf("event_detail" to eventDetail) else emptyMap()) +
            extraProperties
}
