/*
 * Builds the article-summary tooltip view event; unlike the summary event, either info object may
 * be null.
 */
package app.article3

import analytics.info.ContentInfo2
import analytics.info.NavigationInfo
import app.analytics.AnalyticsEvent

data class ArticleSummaryTooltipEvent(
    val contentInfo: ContentInfo2?,
    val navigationInfo: NavigationInfo?
) : AnalyticsEvent {
    /**
     * The same name also fills the event_name property, so the two always match.
     */
    override val eventName: String
        get() = "article_summary_tooltip_viewed"

    /**
     * Null content info or navigation info adds no keys.
     */
    override val properties: Map<String, Any?>
        get() = mapOf(
            "event_name" to eventName,
            "event_type" to "article"
        ) + (contentInfo?.toContentMap() ?: emptyMap()) + (navigationInfo?.toMap() ?: emptyMap())
}
