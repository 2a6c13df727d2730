/*
 * Models a video unmute analytics event that forwards content, media and navigation info to
 * BaseEvent. Equality and hashing look only at those three objects, so events built from equal
 * info match.
 */
package app.analytics.video

import analytics.info.ContentInfo2
import analytics.info.MediaInfo
import analytics.info.NavigationInfo
import analytics.event.BaseEvent

class VideoUnmuteEvent(
    val contentInfo: ContentInfo2, val mediaInfo: MediaInfo,
    val navigationInfo: NavigationInfo
) : BaseEvent(contentInfo, mediaInfo, navigationInfo) {
    override val eventName: String = "video_unmute"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoUnmuteEvent) return false

        if (contentInfo != other.contentInfo) return false
        if (mediaInfo != other.mediaInfo) return false
        if (navigationInfo != other.navigationInfo) return false

        return true
    }

    /**
     * Hash is built from the same three values equals checks, each step multiplying by 31, so
     * equal events collide as required.
     */
    override fun hashCode(): Int {
        var result = contentInfo.hashCode()
        result = 31 * result + mediaInfo.hashCode()
        result = 31 * result + navigationInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoUnmuteEvent(contentInfo=$contentInfo, mediaInfo=$mediaInfo, " +
                "navigationInfo=$navigationInfo)"
    }
}
