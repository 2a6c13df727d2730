/*
 * Click analytics event with a fixed name, whose properties merge the caller's extras with event
 * name, type and wall type.
 */
package paywall.events

import analytics.AnalyticsEvent

data class SubscribeNowClickEvent(
    val wallType: String = "modular-paywall",
    val extraProperties: Map<String, Any?>
) : AnalyticsEvent {
    /**
     * The right-hand map wins on duplicate keys, so an extra named event_name, event_type or
     * wall_type is replaced by the fixed value.
     */
    override val properties: Map<String, Any?> = extraProperties + mapOf(
        "event_name" to "subscribe_now_clicked",
        "event_type" to "click",
        "wall_type" to wallType
    )

    override val eventName: String
        get() = "subscribe_now_clicked"

}
