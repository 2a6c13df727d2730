/*
 * Data class analytics event for an ad click, adding an optional event detail, the sponsorship
 * source and an optional page view id.
 */
package analytics.events4

import app.analytics.info.EventDetail
import app.foryou.SponsorshipSource
import paywall.events.PaywallScrollEvent

data class SponsorshipClickEvent(
    val eventDetailInfo: EventDetail?,
    val source: SponsorshipSource,
    val pageViewId: String?
) : PaywallScrollEvent() {
    override val eventName: String = "ad_clicked"

    override val properties: Map<String, Any>
        get() {
            val base = super.properties
            val name = mapOf("event_name" to eventName)
            // eventType is not overridden here, so its value comes from the base class.
            val type = mapOf("event_type" to eventType)

            val detail = eventDetailInfo?.let {
                mapOf("event_detail" to it.name)
            } ?: emptyMap()

            val src = mapOf("source" to source.name.lowercase())

            // A null, empty or whitespace-only page view id is left out entirely.
            val pageViewProp = pageViewId
                ?.takeIf { it.isNotBlank() }
                ?.let { mapOf("pageview_id" to it) }
                ?: emptyMap()

            return base + name + type + detail + src + pageViewProp
        }
}
