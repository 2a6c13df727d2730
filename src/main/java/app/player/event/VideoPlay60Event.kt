/*
 * Describes the "video_play_60" analytics event as a value. The three info objects go to the
 * AnalyticsEventBuilder constructor and also stay readable as properties, and equals, hashCode and
 * toString are built from them alone.
 */
package app.player.event

import app.analytics.info.ContentInfo2
import app.analytics.info.MediaInfo2
import app.analytics.info.NavigationInfo
import constraints2.AnalyticsEventBuilder

class VideoPlay60Event(
    val contentInfo: ContentInfo2,
    val mediaInfo: MediaInfo2,
    val navigationInfo: NavigationInfo,
) : AnalyticsEventBuilder(contentInfo, mediaInfo, navigationInfo) {
    override val eventName: String = "video_play_60"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoPlay60Event) return false

        if (contentInfo != other.contentInfo) return false
        if (mediaInfo != other.mediaInfo) return false
        return navigationInfo == other.navigationInfo
    }

    override fun hashCode(): Int {
        // Folds the three hashes with multiplier 31, so their order matters: hashes 1, 2 and 3
        // give (1*31+2)*31+3 = 1026.
        var result = contentInfo.hashCode()
        result = 31 * result + mediaInfo.hashCode()
        result = 31 * result + navigationInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoPlay60Event(contentInfo=$contentInfo, mediaInfo=$mediaInfo, navigationInfo=$navigationInfo)"
    }
}
