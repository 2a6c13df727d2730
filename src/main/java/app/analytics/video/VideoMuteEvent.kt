/*
 * Analytics event that forwards its three info objects to BaseEvent and adds nothing else.
 */
package app.analytics.video

import analytics.event.BaseEvent
import analytics.info.ContentInfo
import analytics.info.MediaInfo
import analytics.info.NavigationInfo

data class VideoMuteEvent(
    val contentInfo: ContentInfo,
    val mediaInfo: MediaInfo,
    val navigationInfo: NavigationInfo
) : BaseEvent(contentInfo, mediaInfo, navigationInfo) {
    /**
     * Constant name "video_mute" for every instance.
     */
    override val eventName: String = "video_mute"
}
