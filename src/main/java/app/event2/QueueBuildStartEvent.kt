/*
 * Records the start of queue building; only its event name and class separate it from
 * QueueBuildCompleteEvent, since both hand QueueEvent null, the media info, the navigation info,
 * null and 9.
 */
package app.event2

import analytics.info.QueueMediaInfo
import analytics.info.NavigationInfo
import app.core4.QueueEvent

class QueueBuildStartEvent(val mediaInfo: QueueMediaInfo, override val navigationInfo: NavigationInfo) : QueueEvent(null, mediaInfo, navigationInfo,null, 9) {
    override val eventName: String
        get() = "queue_build_start"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QueueBuildStartEvent) return false

        if (mediaInfo != other.mediaInfo) return false
        if (navigationInfo != other.navigationInfo) return false

        return true
    }

    /**
     * Seeds with mediaInfo so the hash follows the same two fields as equals.
     */
    override fun hashCode(): Int {
        var result = mediaInfo.hashCode()
        result = 31 * result + navigationInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "QueueBuildStartEvent(mediaInfo=$mediaInfo, navigationInfo=$navigationInfo)"
    }
}
