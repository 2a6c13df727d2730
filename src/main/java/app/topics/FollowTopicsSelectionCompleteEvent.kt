/*
 * Analytics event for a completed topic selection; it passes 7 with its content and navigation
 * info to AnalyticsEvent and compares, hashes and prints by those two values.
 */
package app.topics

import app.analytics.info.EventContentInfo
import app.analytics.info.NavigationInfo
import app.events.AnalyticsEvent

class FollowTopicsSelectionCompleteEvent(
    val contentInfo: EventContentInfo,
    val navigationInfo: NavigationInfo
) : AnalyticsEvent(7, contentInfo, navigationInfo) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FollowTopicsSelectionCompleteEvent) return false
        if (contentInfo != other.contentInfo) return false
        if (navigationInfo != other.navigationInfo) return false

        return true
    }

    override fun getEventName(): String {
        return "follow_topics_selection_complete"
    }

    override fun hashCode(): Int {
        // Equal events give equal hashes: 31 times the content hash plus the navigation hash.
        val result =
            31 * contentInfo.hashCode() + navigationInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "FollowTopicsSelectionCompleteEvent(contentInfo=$contentInfo, navigationInfo=$navigationInfo)"
    }
}
