/*
 * Models an analytics event for switching video to live, holding content, media and navigation
 * info that are forwarded to BaseEvent. Two instances are equal and hash alike whenever all three
 * info objects are equal.
 */
package app.analytics.video

import analytics.info.ContentInfo2
import analytics.info.MediaInfo
import analytics.info.NavigationInfo
import analytics.event.BaseEvent

class VideoToLiveEvent(
    val contentInfo: ContentInfo2, val mediaInfo: MediaInfo,
    val navigationInfo: NavigationInfo
) : BaseEvent(contentInfo, mediaInfo, navigationInfo) {
    override val eventName: String = "video_to_live"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoToLiveEvent) return false

        if (contentInfo != other.contentInfo) return false
        if (mediaInfo != other.mediaInfo) return false
        if (navigationInfo != other.navigationInfo) return false

        return true
    }

    /**
     * Uses the three values equals compares, multiplying by 31 between them, so the hash stays
     * consistent with equality.
     */
    override fun hashCode(): Int {
        var result = contentInfo.hashCode()
        result = 31 * result + mediaInfo.hashCode()
        result = 31 * result + navigationInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoToLiveEvent(contentInfo=$contentInfo, mediaInfo=$mediaInfo, " +
                "navigationInfo=$navigationInfo)"
    }
}
