/*
 * Analytics event whose constructor passes content, media and navigation info straight to
 * BaseEvent.
 */
package app.analytics.video

import analytics.event.BaseEvent
import analytics.info.ContentInfo
import analytics.info.MediaInfo
import analytics.info.NavigationInfo

data class VideoInfoClickEvent(
    val contentInfo: ContentInfo,
    val mediaInfo: MediaInfo,
    val navigationInfo: NavigationInfo
) : BaseEvent(contentInfo, mediaInfo, navigationInfo) {
    /**
     * Fixed name "video_info_click", the same for every instance.
     */
    override val eventName: String = "video_info_click"
}
