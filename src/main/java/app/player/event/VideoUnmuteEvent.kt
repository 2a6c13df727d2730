/*
 * Defines the "video_unmute" analytics event as a value that holds the content, media and
 * navigation info it gives AnalyticsEventBuilder. Equal info means equal events.
 */
package app.player.event

import app.analytics.info.ContentInfo2
import app.analytics.info.MediaInfo2
import app.analytics.info.NavigationInfo
import constraints2.AnalyticsEventBuilder

class VideoUnmuteEvent(
    val contentInfo: ContentInfo2,
    val mediaInfo: MediaInfo2,
    val navigationInfo: NavigationInfo,
) : AnalyticsEventBuilder(contentInfo, mediaInfo, navigationInfo) {

    override val eventName: String = "video_unmute"
    override fun equals(other: Any?): Boolean {
        // The identity shortcut skips all field comparisons when an instance is compared with
        // itself.
        if (this === other) return true
        if (other !is VideoUnmuteEvent) return false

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
        // The string embeds each info object's own toString, so its detail depends on those types.
        return "VideoUnmuteEvent(contentInfo=$contentInfo, mediaInfo=$mediaInfo, navigationInfo=$navigationInfo)"
    }

}
