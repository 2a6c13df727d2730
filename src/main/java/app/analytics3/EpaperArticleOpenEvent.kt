/*
 * Describes an analytics event for opening an e-paper article from the print layout, giving its
 * fixed name and a property map.
 */
package app.analytics3

import analytics.AnalyticsEvent
import maps.IdMap
import java.util.Collections

class EpaperArticleOpenEvent : AnalyticsEvent {
    private val properties: Map<String, Any?>

    override fun getProperties(): Map<String, Any?> {
        return properties
    }

    /**
     * An empty synchronized map, so this event carries no properties.
     */
    constructor() {
        this.properties = Collections.synchronizedMap(IdMap(0))
    }

    override fun eventName(): String {
        return "epaper_digital_article_open"
    }

    /**
     * Null edition, date or section values stay in the map as null entries. Event name, type and
     * open source are always the same constants.
     */
    constructor(pageNumber: Int, articleTegId: String, contentEditionId: String?, contentPublishDate: String?, contentTegId: String?) {
        this.properties = mapOf(
            "event_name" to "epaper_digital_article_open",
            "event_type" to "pdf",
            "content_edition_id" to contentEditionId,
            "content_publish_date" to contentPublishDate,
            "content_teg_id" to articleTegId,
            "pdf_page_number" to pageNumber,
            "article_section" to contentTegId,
            "open_source" to "print_layout_tap"
        )
    }
}
