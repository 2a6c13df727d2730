/*
 * A sponsorship seen on a page: which sponsor, where the sponsorship came from (the CMS, the ad
 * server, Insider) and the page view it was seen in.
 */
package app.sponsorship.tracking

import app.analytics.AnalyticsEvent
import app.foryou.SponsorshipSource

class SponsorshipImpressionEvent(
    private val source: SponsorshipSource,
    private val sponsorName: String,
    private val pageViewId: String?,
) : AnalyticsEvent {
    override val eventName: String = "ad_impression"
    override val properties: Map<String, Any?>
        get() = buildMap {
            put("event_name", eventName)
            put("event_type", "impression")
            put("event_detail", sponsorName)
            put("source", source.name.lowercase())
            pageViewId?.takeIf { it.isNotBlank() }?.let { put("pageview_id", it) }
        }
}
