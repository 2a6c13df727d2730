/*
 * Builds the article-summary analytics event by combining fixed name and type keys with the
 * content and navigation maps.
 */
package app.article3

import analytics.info.ContentInfo2
import analytics.info.NavigationInfo
import app.analytics.AnalyticsEvent

data class ArticleSummaryEvent(
    val contentInfo: ContentInfo2,
    val navigationInfo: NavigationInfo,
) : AnalyticsEvent {

    override val eventName: String
        get() = "article_summary"

    /**
     * With Kotlin map plus, later maps win key clashes.
     */
    override val properties: Map<String, Any?>
        get() = mapOf(
            "event_name" to eventName,
            "event_type" to "article"
        ) + contentInfo.toContentMap() + navigationInfo.toMap()
}
