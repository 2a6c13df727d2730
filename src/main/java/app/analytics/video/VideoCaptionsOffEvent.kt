/*
 * Analytics event that carries content, media and navigation info, all passed unchanged to
 * BaseEvent.
 */
package app.analytics.video

import analytics.event.BaseEvent
import analytics.info.ContentInfo
import analytics.info.MediaInfo
import analytics.info.NavigationInfo

data class VideoCaptionsOffEvent(
    val contentInfo: ContentInfo,
    val mediaInfo: MediaInfo,
    val navigationInfo: NavigationInfo
) : BaseEvent(contentInfo, mediaInfo, navigationInfo) {
    /**
     * A fixed string, so every instance reports "video_captions_off".
     */
    override val eventName: String = "video_captions_off"
}
