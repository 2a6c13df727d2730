/*
 * Analytics event for an article card click; its properties and its equality come from the
 * supplied content info.
 */
package analytics.events4

import app.analytics.info.ContentInfo2
import paywall.events.PaywallScrollEvent

class ArticleCardClickEvent(val contentInfo: ContentInfo2) : PaywallScrollEvent() {
    override val eventName = "article_card_click"
    override val eventType: String = "article"

    override val properties: Map<String, Any>
        get() = super.properties + mapOf(
            "event_name" to eventName,
            "event_type" to eventType
        ) + contentInfo.toContentMap()

    override fun toString(): String {
        return "ArticleCardClickEvent(contentInfo=$contentInfo)"
    }

    override fun hashCode(): Int {
        return contentInfo.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArticleCardClickEvent) return false
        if (contentInfo != other.contentInfo) return false
        return true
    }
}
