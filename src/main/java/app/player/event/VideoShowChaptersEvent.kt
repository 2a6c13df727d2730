/*
 * Represents the "video_show_chapters" analytics event. Three info objects reach
 * AnalyticsEventBuilder, and instances are equal and hash alike exactly when all three are equal,
 * so duplicates collapse in sets and maps.
 */
package app.player.event

import app.analytics.info.ContentInfo2
import app.analytics.info.MediaInfo2
import app.analytics.info.NavigationInfo
import constraints2.AnalyticsEventBuilder

class VideoShowChaptersEvent(
    val contentInfo: ContentInfo2,
    val mediaInfo: MediaInfo2,
    val navigationInfo: NavigationInfo,
) : AnalyticsEventBuilder(contentInfo, mediaInfo, navigationInfo) {
    override val eventName: String = "video_show_chapters"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only this exact class passes, so a VideoSelectChapterEvent with matching info is
        // unequal.
        if (other !is VideoShowChaptersEvent) return false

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
        return "VideoShowChaptersEvent(contentInfo=$contentInfo, mediaInfo=$mediaInfo, navigationInfo=$navigationInfo)"
    }

}
