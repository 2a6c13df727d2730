package app.article3

import analytics.info.ContentInfo2
import analytics.info.NavigationInfo
import app.analytics.AnalyticsEvent

data class ArticleSummaryTooltipEvent(
    val contentInfo: ContentInfo2?,
    val navigationInfo: NavigationInfo?
) : AnalyticsEvent {
    override val eventName: String
        get() = "article_summary_tooltip_viewed"

    /**
     * Null content info adds no keys, but navigationInfo must be non-null when this is read, or !!
     * throws.
     */
    override val properties: Map<String, Any?>
        get() = mapOf(
            "event_name" to eventName,
            "event_type" to "article"
        ) + (contentInfo?.toContentMap() ?: emptyMap()) + navigationInfo!!.toMap()
}
