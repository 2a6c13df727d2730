/*
 * Records a play-all action on a weekly edition as a direct AnalyticsEvent, flattening the
 * edition's id, edition date, revision date and the navigation info into one property map with
 * event type audio.
 */
package app.event2

import analytics.info.EditionContentInfo
import analytics.info.NavigationInfo
import app.analytics.AnalyticsEvent

class WeeklyPlayAllEvent(val contentInfo: EditionContentInfo, val navigationInfo: NavigationInfo) :
    AnalyticsEvent {

    override val eventName: String
        get() = "weekly_play_all"
    override val properties: Map<String, Any?>
        get() {
            // Built anew on each read from three maps joined left to right; on a duplicate key the
            // later map wins, so navigationInfo.toMap() overrides any matching key before it.
            return mapOf("event_name" to eventName, "event_type" to "audio") + mapOf(
                "content_edition_id" to contentInfo.contentEditionId,
                "content_edition_date" to contentInfo.contentEditionDate,
                "content_revision_date" to contentInfo.contentRevisionDate
            ) + navigationInfo.toMap()
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WeeklyPlayAllEvent) return false

        if (contentInfo != other.contentInfo) return false
        if (navigationInfo != other.navigationInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = contentInfo.hashCode()
        result = 31 * result + navigationInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "WeeklyPlayAllEvent(contentInfo=$contentInfo, navigationInfo=$navigationInfo)"
    }
}
