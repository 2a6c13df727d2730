/*
 * Builds an article-read analytics event whose properties form one flat map of fixed, content and
 * navigation entries.
 */
package analytics.events

import app.analytics.AnalyticsEvent
import app.analytics.info.ContentInfo2
import app.analytics.info.NavigationInfo

data class ArticleReadEvent(
    val contentInfo: ContentInfo2,
    val navigationInfo: NavigationInfo
) : AnalyticsEvent {
    /**
     * Map plus lets later maps win, so a content or navigation key named event_name or event_type
     * overrides the fixed entry.
     */
    override val properties: Map<String, Any>
        get() = mapOf(
            "event_name" to "article_read",
            "event_type" to "article",
        ) + contentInfo.toMap() + navigationInfo.toMap()

    override fun eventName(): String = "article_read"
}
