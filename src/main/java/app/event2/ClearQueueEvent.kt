/*
 * Records clearing the queue as a QueueEvent, passing null first, then the queue media, navigation
 * and detail info and the constant 1. Its event name is shared with EditQueueEvent, so the name
 * alone does not tell them apart.
 */
package app.event2

import analytics.info.EventDetailInfo
import analytics.info.QueueMediaInfo
import analytics.info.NavigationInfo
import app.core4.QueueEvent

class ClearQueueEvent(
    val eventDetailInfo: EventDetailInfo,
    val mediaInfo: QueueMediaInfo, override val navigationInfo: NavigationInfo): QueueEvent(null, mediaInfo, navigationInfo, eventDetailInfo,1) {

    override val eventName: String
        get() = "queue_edit"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClearQueueEvent) return false

        if (eventDetailInfo != other.eventDetailInfo) return false
        if (mediaInfo != other.mediaInfo) return false
        if (navigationInfo != other.navigationInfo) return false

        return true
    }

    /**
     * Hashes only eventDetailInfo.eventDetail while equals compares whole eventDetailInfo objects;
     * equal events hash alike as long as equal detail infos share eventDetail.
     */
    override fun hashCode(): Int {
        var result = eventDetailInfo.eventDetail.hashCode()
        result = 31 * result + mediaInfo.hashCode()
        result = 31 * result + navigationInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "ClearQueueEvent(eventDetailInfo=$eventDetailInfo, mediaInfo=$mediaInfo, navigationInfo=$navigationInfo)"
    }
}
