/*
 * Builds the For You feed-loaded analytics payload: the event name, a fixed custom event type, the
 * unexpected-recommendations flag, then navigation fields.
 */
package app.analytics.event

import analytics.info.NavigationInfo
import app.analytics.AnalyticsEvent

data class ForYouFeedLoadedEvent(
    val navigationInfo: NavigationInfo,
    val hasUnexpectedRecommendations: Boolean,
) : AnalyticsEvent {
    override val eventName: String = EVENT_NAME
    override val properties: Map<String, Any?>
        get() = buildMap {
            put("event_name", eventName)
            put("event_type", "custom")
            put(FOR_YOU_HAS_UNEXPECTED_RECOMMENDATIONS, hasUnexpectedRecommendations)
            // Added last, so a navigation key matching an earlier key overwrites that entry.
            putAll(navigationInfo.toMap())
        }

    companion object {
        private const val EVENT_NAME = "for_you_feed_loaded"
        private const val FOR_YOU_HAS_UNEXPECTED_RECOMMENDATIONS = "for_you_has_unexpected_recommendations"
    }
}
