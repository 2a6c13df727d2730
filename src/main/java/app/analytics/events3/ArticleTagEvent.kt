/*
 * An analytics event recording a tag selected on an article, with content and navigation context.
 */
package app.analytics.events3

import app.analytics.AnalyticsEvent
import analytics.info.ContentInfo2
import analytics.info.NavigationInfo

internal data class ArticleTagEvent(
    val contentInfo: ContentInfo2,
    val navigationInfo: NavigationInfo,
    val selectedTag: String,
) : AnalyticsEvent {
    /**
     * Maps merge left to right, so a key from contentInfo or navigationInfo that repeats an
     * earlier key replaces that value.
     */
    override val properties: Map<String, Any>
        get() = mapOf<String, Any>(
            "event_name" to eventName,
            "event_type" to "article",
            "event_detail" to selectedTag,
        ) + contentInfo.toContentMap() + navigationInfo.toMap()

    override val eventName: String
        get() = "article_tag"
}
