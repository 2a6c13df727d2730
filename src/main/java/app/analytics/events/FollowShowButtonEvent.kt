/*
 * Reports a follow-button press by combining fixed event fields with navigation and content
 * details into one property map.
 */
package app.analytics.events

import app.analytics.AnalyticsEvent
import app.analytics.info.ContentInfo2
import app.analytics.info.NavigationInfo

data class FollowShowButtonEvent(
    val navigationInfo: NavigationInfo,
    val contentInfo: ContentInfo2
) : AnalyticsEvent {

    /**
     * The maps merge left to right, so a key present in both the navigation and content maps keeps
     * the content value.
     */
    override val properties: Map<String, Any>
        get() = mapOf(
            "event_name" to "insider_follow_start",
            "event_type" to "click"
        ) + navigationInfo.toMap() + contentInfo.toContentMap()

    override val eventName: String = "insider_follow_start"
}
