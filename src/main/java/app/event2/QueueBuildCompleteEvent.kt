/*
 * Records completion of queue building as a QueueEvent with no detail info and the constant 9,
 * exactly the arguments QueueBuildStartEvent passes.
 */
package app.event2

import analytics.info.QueueMediaInfo
import analytics.info.NavigationInfo
import app.core4.QueueEvent

class QueueBuildCompleteEvent(val mediaInfo: QueueMediaInfo, override val navigationInfo: NavigationInfo) : QueueEvent(null, mediaInfo, navigationInfo, null, 9) {

    override val eventName: String
        get() = "queue_build_complete"

    /**
     * Matching fields do not make a start and a complete event equal, because the type check fails
     * first.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QueueBuildCompleteEvent) return false

        if (mediaInfo != other.mediaInfo) return false
        if (navigationInfo != other.navigationInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mediaInfo.hashCode()
        result = 31 * result + navigationInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "QueueBuildCompleteEvent(mediaInfo=$mediaInfo, navigationInfo=$navigationInfo)"
    }


}
