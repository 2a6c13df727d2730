/*
 * Describes an article-read analytics event whose properties combine two fixed entries with the
 * content and navigation maps.
 */
package app.analytics.article

import app.analytics.AnalyticsEvent
import analytics.info.ContentInfo2
import analytics.info.NavigationInfo

data class ArticleReadEvent(private val contentInfo: ContentInfo2, private val navigationInfo: NavigationInfo) : AnalyticsEvent {
    override val eventName: String
        get() = "article_read"

    /**
     * Later maps win on duplicate keys, so navigation entries override content entries, which
     * override the fixed pair.
     */
    override val properties: Map<String, Any?>
        get() = mapOf(
            "event_name" to "article_read",
            "event_type" to "article"
        ) + contentInfo.toContentMap() + navigationInfo.toMap()
}
