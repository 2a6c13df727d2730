/*
 * Paywall analytics event with an overridable name, whose properties combine fixed name and type
 * keys with caller extras.
 */
package paywall.events

import analytics.AnalyticsEvent

data class ViewItemListEvent(
    val extraProperties: Map<String, Any?>,
    override val eventName: String = "view_item_list",
) : AnalyticsEvent {
    /**
     * The getter builds a new map on every read, and extras come last, so an extra event_type
     * replaces "paywall".
     */
    override val properties: Map<String, Any?>
        get() = mapOf(
            "event_name" to eventName,
            "event_type" to "paywall",
        ) + extraProperties
}
