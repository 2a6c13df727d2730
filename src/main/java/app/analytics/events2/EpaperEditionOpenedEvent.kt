/*
 * Builds the analytics event for opening a weekly PDF edition, with all its data in one property
 * map. The four-argument constructor fills fixed keys, with "pdf" and "weekly" as constants; the
 * EventParams constructor reuses an existing event's properties.
 */
package app.analytics.events2

import app.analytics.AnalyticsEvent
import app.analytics.EventParams

class EpaperEditionOpenedEvent(
    override val properties: Map<String, Any?>
) : AnalyticsEvent {

    override val eventName: String = "epaper_edition_opened"

    constructor(
        contentEditionId: String?,
        contentPublishDate: String?,
        isFirstOpen: Boolean,
        pdfRegion: String?
    ) : this(
        mapOf(
            "event_name" to "epaper_edition_opened",
            "event_type" to "pdf",
            "content_edition_id" to contentEditionId,
            "edition_type" to "weekly",
            "content_publish_date" to contentPublishDate,
            "is_first_open_for_edition" to isFirstOpen,
            "pdf_region" to pdfRegion
        )
    )

    /**
     * Copies the given properties into a new mutable map.
     */
    constructor(eventParams: EventParams) : this(eventParams.properties.toMutableMap())

}
