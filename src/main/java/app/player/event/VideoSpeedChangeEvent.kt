/*
 * Defines the "video_speed_change" analytics event from content, media and navigation info passed
 * straight to AnalyticsEventBuilder. No separate speed value is stored, so two events differ only
 * through those info objects.
 */
package app.player.event

import app.analytics.info.ContentInfo2
import app.analytics.info.MediaInfo2
import app.analytics.info.NavigationInfo
import constraints2.AnalyticsEventBuilder

class VideoSpeedChangeEvent(
    val contentInfo: ContentInfo2,
    val mediaInfo: MediaInfo2,
    val navigationInfo: NavigationInfo,
) : AnalyticsEventBuilder(contentInfo, mediaInfo, navigationInfo) {
    override val eventName: String = "video_speed_change"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoSpeedChangeEvent) return false

        if (contentInfo != other.contentInfo) return false
        if (mediaInfo != other.mediaInfo) return false
        return navigationInfo == other.navigationInfo
    }

    override fun hashCode(): Int {
        // The fold depends on order: swapping the media and navigation hashes 2 and 3 turns 1026
        // into (1*31+3)*31+2 = 1056.
        var result = contentInfo.hashCode()
        result = 31 * result + mediaInfo.hashCode()
        result = 31 * result + navigationInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoSpeedChangeEvent(contentInfo=$contentInfo, mediaInfo=$mediaInfo, navigationInfo=$navigationInfo)"
    }

}
