package app.analytics.event

import analytics.info.ContentInfo
import analytics.info.ContentRecommenderInfo
import analytics.info.NavigationInfo
import analytics.info.UnexpectedReadsInfo
import app.analytics.AnalyticsEvent

/**
 * specific analytics event to track article shares
 *
 * @property contentInfo info about the shared content
 * @property navigationInfo info about how the share was triggered
 */
data class ShareArticleEvent(
    val contentInfo: ContentInfo?,
    val navigationInfo: NavigationInfo?,
    val contentRecommenderInfo: ContentRecommenderInfo?,
    val unexpectedReadsRecommenderInfo: UnexpectedReadsInfo?
) : AnalyticsEvent {
    override val eventName: String = "article_share"
    override val properties: Map<String, Any?>
        get() {
            // Later maps override earlier ones on shared keys, and a null source adds nothing.
            val allPropertiesMap = (contentInfo?.toContentMap() ?: emptyMap()) +
                (navigationInfo?.toMap() ?: emptyMap()) +
                (contentRecommenderInfo?.toMap() ?: emptyMap()) +
                (unexpectedReadsRecommenderInfo?.toMap() ?: emptyMap())
            // The right side of + wins on duplicate keys, so an event_name from any merged map
            // replaces eventName here.
            return mapOf("event_name" to eventName) + allPropertiesMap
        }
}
