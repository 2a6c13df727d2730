/*
 * Represents the "video_play" analytics event. Its three info objects are passed unchanged to
 * AnalyticsEventBuilder and kept as properties for value-based comparison.
 */
package app.player.event

import app.analytics.info.ContentInfo2
import app.analytics.info.MediaInfo2
import app.analytics.info.NavigationInfo
import constraints2.AnalyticsEventBuilder

class VideoPlayEvent(
    val contentInfo: ContentInfo2,
    val mediaInfo: MediaInfo2,
    val navigationInfo: NavigationInfo,
) : AnalyticsEventBuilder(contentInfo, mediaInfo, navigationInfo) {
    override val eventName: String = "video_play"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Kotlin classes are final by default, so this check admits only VideoPlayEvent, and a
        // VideoPlay60Event with identical info is never equal to it.
        if (other !is VideoPlayEvent) return false

        if (contentInfo != other.contentInfo) return false
        if (mediaInfo != other.mediaInfo) return false
        return navigationInfo == other.navigationInfo
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals in the same 31-based order, so equal events always get
        // equal hashes as set or map keys.
        var result = contentInfo.hashCode()
        result = 31 * result + mediaInfo.hashCode()
        result = 31 * result + navigationInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoPlayEvent(contentInfo=$contentInfo, mediaInfo=$mediaInfo, navigationInfo=$navigationInfo)"
    }

}
