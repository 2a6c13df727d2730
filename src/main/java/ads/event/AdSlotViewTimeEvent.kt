/*
 * Analytics event named ad_slot_view_time, carrying caller-supplied extra properties; toString
 * prints a label unlike the class name.
 */
package ads.event

import analytics.AnalyticsEvent

internal data class AdSlotViewTimeEvent(val extraProperties: Map<String, Any?>) :
    AnalyticsEvent(extraProperties, 1) {
    override fun eventName(): String = "ad_slot_view_time"

    override fun toString(): String = "AdsEventSlotViewTime(extraProperties=$extraProperties)"
}
