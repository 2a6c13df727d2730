/*
 * Analytics event whose three info objects go straight to BaseEvent with no extra data.
 */
package app.analytics.video

import analytics.event.BaseEvent
import analytics.info.ContentInfo
import analytics.info.MediaInfo
import analytics.info.NavigationInfo

data class VideoCaptionsOnEvent(
    val contentInfo: ContentInfo,
    val mediaInfo: MediaInfo,
    val navigationInfo: NavigationInfo
) : BaseEvent(contentInfo, mediaInfo, navigationInfo) {
    /**
     * Constant name; it differs from the captions-off event only in this string.
     */
    override val eventName: String = "video_captions_on"
}
