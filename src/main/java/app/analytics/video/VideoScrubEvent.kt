/*
 * Analytics event that, unlike the other video events, also forwards an untyped extra map to
 * BaseEvent.
 */
package app.analytics.video

import analytics.event.BaseEvent
import analytics.info.ContentInfo
import analytics.info.MediaInfo
import analytics.info.NavigationInfo

data class VideoScrubEvent(
    val contentInfo: ContentInfo,
    val mediaInfo: MediaInfo,
    val navigationInfo: NavigationInfo,
    val additionMapInfo: Map<*, *>
) :
    BaseEvent(contentInfo, mediaInfo, navigationInfo, additionMapInfo) {
    /**
     * A getter that returns the same literal on each read.
     */
    override val eventName: String
        get() = "video_scrub"
}
