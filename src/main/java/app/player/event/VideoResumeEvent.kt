/*
 * Models the "video_resume" analytics event. It forwards content, media and navigation info to
 * AnalyticsEventBuilder and compares instances by those three values only, so two resumes with
 * equal info are equal.
 */
package app.player.event

import app.analytics.info.ContentInfo2
import app.analytics.info.MediaInfo2
import app.analytics.info.NavigationInfo
import constraints2.AnalyticsEventBuilder

class VideoResumeEvent(
    val contentInfo: ContentInfo2,
    val mediaInfo: MediaInfo2,
    val navigationInfo: NavigationInfo,
) : AnalyticsEventBuilder(contentInfo, mediaInfo, navigationInfo) {
    override val eventName: String = "video_resume"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoResumeEvent) return false

        // Fields are checked in declaration order and the first mismatch returns false, with each
        // info type's own equals deciding its comparison.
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
        return "VideoResumeEvent(contentInfo=$contentInfo, mediaInfo=$mediaInfo, navigationInfo=$navigationInfo)"
    }

}
