/*
 * Analytics event whose name is given by the caller and whose properties are exactly the extra
 * map.
 */
package paywall.events

import analytics.AnalyticsEvent

data class SubscribeEvent(
    override val eventName: String,
    val extraProperties: Map<String, Any>
) : AnalyticsEvent {
    override val properties: Map<String, Any?> = extraProperties
}
