/*
 * Represents the "video_to_live" analytics event. Its constructor hands content, media and
 * navigation info to AnalyticsEventBuilder, and equality, hashing and toString depend on those
 * three values alone.
 */
package app.player.event

import app.analytics.info.ContentInfo2
import app.analytics.info.MediaInfo2
import app.analytics.info.NavigationInfo
import constraints2.AnalyticsEventBuilder

class VideoToLiveEvent(
    val contentInfo: ContentInfo2,
    val mediaInfo: MediaInfo2,
    val navigationInfo: NavigationInfo,
) : AnalyticsEventBuilder(contentInfo, mediaInfo, navigationInfo) {
    override val eventName: String = "video_to_live"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Also returns false for null, since null is not a VideoToLiveEvent.
        if (other !is VideoToLiveEvent) return false

        if (contentInfo != other.contentInfo) return false
        if (mediaInfo != other.mediaInfo) return false
        return navigationInfo == other.navigationInfo
    }

    /**
     * Int arithmetic wraps on overflow, and only agreement with equals is required of the result.
     */
    override fun hashCode(): Int {
        var result = contentInfo.hashCode()
        result = 31 * result + mediaInfo.hashCode()
        result = 31 * result + navigationInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoToLiveEvent(contentInfo=$contentInfo, mediaInfo=$mediaInfo, navigationInfo=$navigationInfo)"
    }

}
