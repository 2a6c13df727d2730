/*
 * Describes the analytics event sent when a follow-topics selection starts, passing its content
 * and navigation info to the AnalyticsEvent base together with a fixed event type. Two events are
 * equal when both infos are equal, and hashCode combines the same two values.
 */
package app.topics

import app.analytics.AnalyticsEvent
import analytics.info.ContentInfo
import analytics.info.NavigationInfo

class FollowTopicsSelectionStartEvent(
    val contentInfo: ContentInfo,
    val navigationInfo: NavigationInfo
) : AnalyticsEvent {
    override val properties: Map<String, Any?>
        get() = contentInfo.toContentMap() + navigationInfo.toMap() + ("event_type" to EVENT_TYPE)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FollowTopicsSelectionStartEvent) {
            return false
        }

        if (contentInfo != other.contentInfo) return false
        if (navigationInfo != other.navigationInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = contentInfo.hashCode()
        // Folds navigationInfo into contentInfo's hash with the usual 31 multiplier, so events
        // that equals treats as equal always hash alike.
        result = 31 * result + navigationInfo.hashCode()
        return result
    }

    override val eventName: String get() = "follow_topics_selection_start"

    override fun toString(): String {
        return "FollowTopicsSelectionStartEvent(contentInfo=$contentInfo, navigationInfo=$navigationInfo)"
    }

    companion object {
        const val EVENT_TYPE: Int = 7
    }
}
