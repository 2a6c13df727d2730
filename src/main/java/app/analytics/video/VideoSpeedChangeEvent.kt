/*
 * Models a playback-speed-change analytics event built from content, media and navigation info,
 * which go straight to BaseEvent. Equality and hashing depend on those three values alone, so two
 * events with equal info are treated as the same.
 */
package app.analytics.video

import analytics.info.ContentInfo2
import analytics.info.MediaInfo
import analytics.info.NavigationInfo
import analytics.event.BaseEvent

class VideoSpeedChangeEvent(
    val contentInfo: ContentInfo2, val mediaInfo: MediaInfo,
    val navigationInfo: NavigationInfo
) : BaseEvent(contentInfo, mediaInfo, navigationInfo) {
    override val eventName: String = "video_speed_change"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoSpeedChangeEvent) return false

        if (contentInfo != other.contentInfo) return false
        if (mediaInfo != other.mediaInfo) return false
        if (navigationInfo != other.navigationInfo) return false

        return true
    }

    /**
     * Combines the same three hashes that equals relies on, each step multiplying by 31, keeping
     * equal events on equal hashes.
     */
    override fun hashCode(): Int {
        var result = contentInfo.hashCode()
        result = 31 * result + mediaInfo.hashCode()
        result = 31 * result + navigationInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoSpeedChangeEvent(contentInfo=$contentInfo, mediaInfo=$mediaInfo, " +
                "navigationInfo=$navigationInfo)"
    }
}
