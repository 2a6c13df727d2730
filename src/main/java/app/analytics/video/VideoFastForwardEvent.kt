/*
 * Analytics event made of content, media and navigation info, handed unchanged to BaseEvent.
 */
package app.analytics.video

import analytics.event.BaseEvent
import analytics.info.ContentInfo
import analytics.info.MediaInfo
import analytics.info.NavigationInfo

data class VideoFastForwardEvent(
    val contentInfo: ContentInfo,
    val mediaInfo: MediaInfo,
    val navigationInfo: NavigationInfo
) : BaseEvent(contentInfo, mediaInfo, navigationInfo) {
    /**
     * Each instance reports the fixed name "video_fast_forward".
     */
    override val eventName: String = "video_fast_forward"
}
