/*
 * Carries the "video_rewind" analytics event and holds the same three info objects that
 * AnalyticsEventBuilder receives. Equality, hashing and string output use exactly those values.
 */
package app.player.event

import app.analytics.info.ContentInfo2
import app.analytics.info.MediaInfo2
import app.analytics.info.NavigationInfo
import constraints2.AnalyticsEventBuilder

class VideoRewindEvent(
    val contentInfo: ContentInfo2,
    val mediaInfo: MediaInfo2,
    val navigationInfo: NavigationInfo,
) : AnalyticsEventBuilder(contentInfo, mediaInfo, navigationInfo) {
    /**
     * Stored once per instance at construction, and apart from the class itself it is the only
     * thing separating this event from the other three-argument events.
     */
    override val eventName: String = "video_rewind"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoRewindEvent) return false

        if (contentInfo != other.contentInfo) return false
        if (mediaInfo != other.mediaInfo) return false
        return navigationInfo == other.navigationInfo
    }

    override fun hashCode(): Int {
        var result = contentInfo.hashCode()
        result = 31 * result + mediaInfo.hashCode()
        result = 31 * result + navigationInfo.hashCode()
        return result
    }

    override fun toString(): String {
        // Produces the class name followed by each info object's own toString, in declaration
        // order.
        return "VideoRewindEvent(contentInfo=$contentInfo, mediaInfo=$mediaInfo, navigationInfo=$navigationInfo)"
    }

}
