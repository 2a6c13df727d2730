/*
 * Analytics event that hands content, media and navigation info unchanged to BaseEvent.
 */
package app.analytics.video

import analytics.event.BaseEvent
import analytics.info.ContentInfo
import analytics.info.MediaInfo
import analytics.info.NavigationInfo

data class VideoPlay60Event(
    val contentInfo: ContentInfo,
    val mediaInfo: MediaInfo,
    val navigationInfo: NavigationInfo
) : BaseEvent(contentInfo, mediaInfo, navigationInfo) {
    /**
     * Constant name; the digits are part of the literal string.
     */
    override val eventName: String = "video_play_60"
}
