/*
 * Analytics event that carries content, media and navigation info, forwarded unchanged to the
 * BaseEvent constructor.
 */
package app.analytics.video

import analytics.event.BaseEvent
import analytics.info.ContentInfo
import analytics.info.MediaInfo
import analytics.info.NavigationInfo

data class VideoChangePlayerEvent(
    val contentInfo: ContentInfo,
    val mediaInfo: MediaInfo,
    val navigationInfo: NavigationInfo
) : BaseEvent(contentInfo, mediaInfo, navigationInfo) {
    /**
     * Same literal for every instance: "video_change_player".
     */
    override val eventName: String = "video_change_player"
}
