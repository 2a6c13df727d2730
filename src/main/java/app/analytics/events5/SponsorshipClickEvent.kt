/*
 * Describes a sponsorship click as a paywall analytics event, tagging its properties with the name
 * of the supplied event detail.
 */
package app.analytics.events5

import analytics.info.EventDetailInfo
import app.analytics.paywall.PaywallEvent

class SponsorshipClickEvent(private val eventDetailInfo: EventDetailInfo) : PaywallEvent() {

    /**
     * eventType is not overridden, so the "event_type" entry takes whatever the base class
     * returns.
     */
    override val eventName: String
        get() = "sponsorship_click"
    /**
     * "event_detail" carries eventDetailInfo.name, not the object itself.
     */
    override val properties: Map<String, Any?>
        get() = super.properties + mapOf(
            "event_name" to eventName,
            "event_type" to eventType
        ) + mapOf("event_detail" to eventDetailInfo.name)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SponsorshipClickEvent) return false
        if (eventDetailInfo != other.eventDetailInfo) return false
        return true
    }

    /**
     * The hash is built from the detail's name only, while equals compares the whole
     * eventDetailInfo.
     */
    override fun hashCode(): Int {
        return eventDetailInfo.name.hashCode()
    }

    override fun toString(): String {
        return "SponsorshipClickEvent(eventDetailInfo=$eventDetailInfo)"
    }
}
