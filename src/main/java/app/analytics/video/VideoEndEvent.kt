/*
 * Analytics event that forwards its three info objects to BaseEvent without change.
 */
package app.analytics.video

import analytics.event.BaseEvent
import analytics.info.ContentInfo
import analytics.info.MediaInfo
import analytics.info.NavigationInfo

data class VideoEndEvent(
    val contentInfo: ContentInfo,
    val mediaInfo: MediaInfo,
    val navigationInfo: NavigationInfo
) : BaseEvent(contentInfo, mediaInfo, navigationInfo) {
    /**
     * Constant name string shared by all instances of this event.
     */
    override val eventName: String = "video_end"
}
