/*
 * A download lifecycle analytics event whose name depends on variant: 0 is cancelled, 1 complete
 * and 2 delete, while any other value such as 3 or -1 gives start.
 */
package app.download.event

import analytics.info.ContentInfo
import analytics.info.DownloadMediaInfo
import analytics.info.EventDetailInfo
import analytics.info.NavigationInfo
import tracking.BaseEvent

/**
 * Properties are inherited unchanged from BaseEvent, so only the event name varies.
 */
class DownloadLifecycleEvent(
    contentInfo: ContentInfo,
    navigationInfo: NavigationInfo,
    downloadMediaInfo: DownloadMediaInfo?,
    eventDetailInfo: EventDetailInfo?,
    private val variant: Int
) : BaseEvent(
    contentInfo = contentInfo,
    downloadMediaInfo = downloadMediaInfo,
    navigationInfo = navigationInfo,
    eventDetailInfo = eventDetailInfo
) {
    override fun eventName(): String = when (variant) {
        0 -> "download_cancelled"
        2 -> "download_delete"
        1 -> "download_complete"
        else -> "download_start"
    }
}
