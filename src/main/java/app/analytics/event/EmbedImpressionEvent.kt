package app.analytics.event

import analytics.info.ContentInfo
import analytics.info.NavigationInfo
import app.analytics.AnalyticsEvent

/**
 * Analytics event for embed impressions.
 *
 * @property articleUrl The URL of the article containing the embed.
 * @property contentInfo The [ContentInfo] object containing details about the embed content.
 * @property navigationInfo The [NavigationInfo] object containing details about how the user
 * accessed the page.
 */
data class EmbedImpressionEvent(
    val articleUrl: String,
    val contentInfo: ContentInfo?,
    val navigationInfo: NavigationInfo?
) : AnalyticsEvent {
    companion object {
        private const val EVENT_NAME = "embed_impression"
    }
    override val eventName: String = EVENT_NAME
    /**
     * Rebuilt on every read. Later putAll calls replace earlier keys, so a content or navigation
     * key named event_name or event_detail overrides the values set above.
     */
    override val properties: Map<String, Any?>
        get() = buildMap {
            put("event_name", EVENT_NAME)
            put("event_detail", articleUrl)
            putAll(contentInfo?.toContentMap() ?: emptyMap())
            putAll(navigationInfo?.toMap() ?: emptyMap())
        }
}
