/*
 * Represents the "video_scrub" analytics event, which also passes a map of extra values to
 * AnalyticsEventBuilder. The map takes part in equals, hashCode and toString, so two scrubs whose
 * maps differ are distinct events.
 */
package app.player.event

import app.analytics.info.ContentInfo2
import app.analytics.info.MediaInfo2
import app.analytics.info.NavigationInfo
import constraints2.AnalyticsEventBuilder

class VideoScrubEvent(
    val contentInfo: ContentInfo2,
    val mediaInfo: MediaInfo2,
    val navigationInfo: NavigationInfo,
    val additionMapInfo: Map<String, Any?>
) : AnalyticsEventBuilder(contentInfo, mediaInfo, navigationInfo, additionMapInfo) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoScrubEvent) return false

        if (contentInfo != other.contentInfo) return false
        if (mediaInfo != other.mediaInfo) return false
        if (navigationInfo != other.navigationInfo) return false
        // Map equality compares entries only, not insertion order or map implementation, and null
        // values match null.
        return additionMapInfo == other.additionMapInfo
    }

    override fun hashCode(): Int {
        var result = contentInfo.hashCode()
        result = 31 * result + mediaInfo.hashCode()
        result = 31 * result + navigationInfo.hashCode()
        result = 31 * result + additionMapInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoScrubEvent(contentInfo=$contentInfo, mediaInfo=$mediaInfo, navigationInfo=$navigationInfo, additionMapInfo=$additionMapInfo)"
    }

    /**
     * A getter returns the constant on every read instead of storing it in a field.
     */
    override val eventName: String
        get() = "video_scrub"

}
