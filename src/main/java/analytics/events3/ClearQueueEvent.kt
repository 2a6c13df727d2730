/*
 * Reports that the queue was cleared. It passes an event detail, queue media info and navigation
 * info to QueueEvent by name and defines value equality over the same three.
 */
package analytics.events3

import app.analytics.info.EventDetail
import app.analytics.info.NavigationInfo
import app.analytics.info.QueueMediaInfo
import app.bridge.QueueEvent

class ClearQueueEvent(
    val eventDetailInfo: EventDetail,
    val mediaInfo: QueueMediaInfo,
    val navigationInfo: NavigationInfo,
) : QueueEvent(
    eventDetailInfo = eventDetailInfo,
    mediaInfo = mediaInfo,
    navigationInfo = navigationInfo,
) {

  /**
   * The reported name is queue_edit rather than one derived from the class name, so clearing is
   * logged under that edit name.
   */
  override fun getEventName(): String {
    return "queue_edit"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ClearQueueEvent) return false

    if (eventDetailInfo != other.eventDetailInfo) return false
    if (mediaInfo != other.mediaInfo) return false
    if (navigationInfo != other.navigationInfo) return false

    return true
  }

  override fun hashCode(): Int {
    // Seeds the hash from the detail field of eventDetailInfo, not from the info object itself.
    var result = eventDetailInfo.detail.hashCode()
    result = 31 * result + mediaInfo.hashCode()
    result = 31 * result + navigationInfo.hashCode()
    return result
  }

  override fun toString(): String {
    return "ClearQueueEvent(" +
        "eventDetailInfo=$eventDetailInfo, " +
        "mediaInfo=$mediaInfo, " +
        "navigationInfo=$navigationInfo" +
        ")"
  }
}
