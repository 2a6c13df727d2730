/*
 * Sponsorship impression that reports only its event detail and keeps the inherited event type.
 */
package analytics.events

import analytics.info.EventDetailInfo

data class SponsorshipImpressionEvent(
    val eventDetailInfo: EventDetailInfo,
) : AnalyticsEvent(
        contentInfo = null,
        navigationInfo = null,
        detail = eventDetailInfo,
    ) {
    /**
     * Base properties then give event_type impression and event_detail set to the detail's name.
     */
    override fun getEventName() = "sponsorship_impression"
}
