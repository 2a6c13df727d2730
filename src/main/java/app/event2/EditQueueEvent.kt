/*
 * Records a queue edit as a QueueEvent with null first and second arguments, so it carries no
 * media info, plus navigation and detail info and the constant 3.
 */
package app.event2

import analytics.info.EventDetailInfo
import analytics.info.NavigationInfo
import app.core4.QueueEvent

class EditQueueEvent(
    val eventDetailInfo: EventDetailInfo, override val navigationInfo: NavigationInfo): QueueEvent(null, null, navigationInfo, eventDetailInfo, 3) {

    override val eventName: String
        get() = "queue_edit"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditQueueEvent) return false

        if (eventDetailInfo != other.eventDetailInfo) return false
        if (navigationInfo != other.navigationInfo) return false

        return true
    }

    /**
     * Like ClearQueueEvent, hashes just the eventDetail field of eventDetailInfo, which stays
     * consistent with equals only while equal detail infos share it.
     */
    override fun hashCode(): Int {
        var result = eventDetailInfo.eventDetail.hashCode()
        result = 31 * result + navigationInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "EditQueueEvent(eventDetailInfo=$eventDetailInfo, navigationInfo=$navigationInfo)"
    }
}
