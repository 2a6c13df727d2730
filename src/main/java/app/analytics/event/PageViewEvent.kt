package app.analytics.event

import analytics.info.ContentInfo
import analytics.info.ContentRecommenderInfo
import analytics.info.NavigationInfo
import analytics.info.UnexpectedReadsInfo
import app.analytics.AnalyticsEvent

/**
 * Data class that provides info for a page_view event
 *
 * @property contentInfo The [ContentInfo] object containing details about the content.
 * @property navigationInfo The [NavigationInfo] object containing details about how the user
 * accessed the page.
 */
data class PageViewEvent(
    val contentInfo: ContentInfo? = null,
    val navigationInfo: NavigationInfo? = null,
    val pageViewInfo: Map<String, Any?>? = null,
    val contentRecommenderInfo: ContentRecommenderInfo? = null,
    val unexpectedReadsRecommenderInfo: UnexpectedReadsInfo? = null
) : AnalyticsEvent {
    override val eventName: String = "page_view"
    /**
     * Every input is optional. With all of them null the map holds only event_name, unless a
     * merged map replaces that key.
     */
    override val properties: Map<String, Any?>
        get() {
            return buildMap {
                put("event_name", eventName)
                putAll(contentInfo?.toContentMap() ?: emptyMap())
                putAll(navigationInfo?.toMap() ?: emptyMap())
                // The raw pageViewInfo map goes after the content and navigation keys, so it
                // replaces theirs on a clash. The recommender maps added next replace its keys in
                // turn.
                putAll(pageViewInfo ?: emptyMap())
                putAll(contentRecommenderInfo?.toMap() ?: emptyMap())
                putAll(unexpectedReadsRecommenderInfo?.toMap() ?: emptyMap())
            }
        }
}
