/*
 * Names a download analytics event from its integer kind and passes the content, navigation, media
 * and detail info unchanged to the base builder.
 */
package download.events

import app.analytics.info.ContentInfo2
import app.analytics.info.EventDetail
import app.analytics.info.MediaInfo
import app.analytics.info.NavigationInfo
import constraints2.AnalyticsEventBuilder

class DownloadStatusEvent(
    contentInfo: ContentInfo2,
    navigationInfo: NavigationInfo,
    mediaInfo: MediaInfo?,
    eventDetail: EventDetail?,
    val kind: Int
) : AnalyticsEventBuilder(contentInfo, mediaInfo, navigationInfo, eventDetail) {

    override fun getEventName(): String {
        // A kind outside 0 to 2, such as 5 or -1, reports a start.
        return when (kind) {
            0 -> "download_cancelled"
            1 -> "download_complete"
            2 -> "download_delete"
            else -> "download_start"
        }
    }
}
