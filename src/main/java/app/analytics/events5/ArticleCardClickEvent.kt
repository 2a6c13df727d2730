/*
 * Describes a click on an article card as a paywall analytics event whose properties combine the
 * base map, its name and type, and the entries from the wrapped content info.
 */
package app.analytics.events5

import analytics.info.ContentInfo2
import app.analytics.paywall.PaywallEvent

class ArticleCardClickEvent (
    val contentInfo: ContentInfo2
) : PaywallEvent() {
    override val eventName: String
        get() = "article_card_click"
    override val eventType: String
        get() = "article"
    /**
     * The content map is merged last, so if it holds "event_name" or "event_type" its values
     * override the ones set just before.
     */
    override val properties: Map<String, Any?>
        get() = super.properties + mapOf(
            "event_name" to eventName,
            "event_type" to eventType
        ) + contentInfo.toContentMap()

    /**
     * Equality and hashCode depend only on contentInfo.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArticleCardClickEvent) return false
        if (contentInfo != other.contentInfo) return false
        return true
    }

    override fun hashCode(): Int {
        return contentInfo.hashCode()
    }

    override fun toString(): String {
        return "ArticleCardClickEvent(contentInfo=$contentInfo)"
    }
}
