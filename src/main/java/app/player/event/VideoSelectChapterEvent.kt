/*
 * Models the "video_select_chapter" analytics event from content, media and navigation info plus a
 * map of extra values. All four are forwarded to AnalyticsEventBuilder, and all four make up the
 * event's value identity.
 */
package app.player.event

import app.analytics.info.ContentInfo2
import app.analytics.info.MediaInfo2
import app.analytics.info.NavigationInfo
import constraints2.AnalyticsEventBuilder

class VideoSelectChapterEvent(
    val contentInfo: ContentInfo2,
    val mediaInfo: MediaInfo2,
    val navigationInfo: NavigationInfo,
    val additionMapInfo: Map<String, Any?>
) : AnalyticsEventBuilder(contentInfo, mediaInfo, navigationInfo, additionMapInfo) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoSelectChapterEvent) return false

        if (contentInfo != other.contentInfo) return false
        if (mediaInfo != other.mediaInfo) return false
        if (navigationInfo != other.navigationInfo) return false
        return additionMapInfo == other.additionMapInfo
    }

    override fun hashCode(): Int {
        var result = contentInfo.hashCode()
        result = 31 * result + mediaInfo.hashCode()
        result = 31 * result + navigationInfo.hashCode()
        // A map's hash is the sum of its entry hashes, so entry order has no effect. With field
        // hashes 1, 2, 3 and 4 the result is ((1*31+2)*31+3)*31+4 = 31810.
        result = 31 * result + additionMapInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoSelectChapterEvent(contentInfo=$contentInfo, mediaInfo=$mediaInfo, navigationInfo=$navigationInfo, additionMapInfo=$additionMapInfo)"
    }

    /**
     * Computed on each read rather than stored, and it always yields the same string.
     */
    override val eventName: String
        get() = "video_select_chapter"

}
