package app.analytics.event

import analytics.info.ContentInfo
import analytics.info.ContentRecommenderInfo
import analytics.info.NavigationInfo
import app.analytics.AnalyticsEvent

/**
 * data class that represents the gift article event
 * @property contentInfo The [ContentInfo] object containing details about the content.
 * @property navigationInfo The [NavigationInfo] object containing details about how the user
 * accessed the page.
 */
data class GiftArticleEvent(
    override val eventName: String,
    val contentInfo: ContentInfo?,
    val navigationInfo: NavigationInfo?,
    val contentRecommenderInfo: ContentRecommenderInfo?
) : AnalyticsEvent{

    /**
     * The event name comes from the caller, so this class does not fix it. Maps merge in order,
     * and a later map replaces keys from an earlier one.
     */
    override val properties: Map<String, Any?>
        get() = buildMap {
            put("event_name", eventName)
            putAll(contentInfo?.toContentMap() ?: emptyMap())
            putAll(navigationInfo?.toMap() ?: emptyMap())
            putAll(contentRecommenderInfo?.toMap() ?: emptyMap())
        }
}
