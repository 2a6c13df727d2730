/*
 * Reports an ad impression as a property map holding the event detail's text, the source value and
 * a page view id.
 */
package app.foryou

import app.analytics.info.ContentInfo2
import app.analytics.info.EventDetail
import app.analytics.info.NavigationInfo

/**
 * Mask 3 clears the content and navigation slots, so the base keeps only the event detail.
 */
public data class AdImpressionEvent(
    public val eventDetailInfo: EventDetail?,
    public val source: SponsorshipSource,
    public val pageViewId: String?
) : AnalyticsEvent(null, null, eventDetailInfo, 3) {

    public override val properties: Map<String, Any?>
        get() = buildMap {
            put("event_name", eventName)
            put("event_type", "impression")
            putAll((contentData as ContentInfo2?)?.getMap() ?: emptyMap())
            putAll((navigationData as NavigationInfo?)?.getMap() ?: emptyMap())
            putAll(eventDetailInfo?.let { mapOf("event_detail" to it.detail) } ?: emptyMap())
            put("source", source.value)
            // A blank page view id is treated like null, so an id of "  " leaves the pageview_id
            // key out entirely.
            val validatedPageViewId = pageViewId?.takeIf { it.isNotBlank() }
            putAll(
                validatedPageViewId?.let {
                    mapOf("pageview_id" to validatedPageViewId)
                } ?: emptyMap()
            )
        }

    public override val eventName: String
        get() = "ad_impression"

    override fun toString(): String =
        "SponsorshipImpressionEvent(eventDetailInfo=$eventDetailInfo, source=$source, pageViewId=$pageViewId)"

}
