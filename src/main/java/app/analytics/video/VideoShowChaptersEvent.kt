/*
 * Models a chapter-list display analytics event that passes content, media and navigation info to
 * BaseEvent, with no extra map. Value equality over those three objects makes instances with equal
 * info interchangeable as set members or map keys.
 */
package app.analytics.video

import analytics.info.ContentInfo2
import analytics.info.MediaInfo
import analytics.info.NavigationInfo
import analytics.event.BaseEvent

class VideoShowChaptersEvent(
    val contentInfo: ContentInfo2, val mediaInfo: MediaInfo,
    val navigationInfo: NavigationInfo
) : BaseEvent(contentInfo, mediaInfo, navigationInfo) {
    override val eventName: String = "video_show_chapters"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoShowChaptersEvent) return false

        if (contentInfo != other.contentInfo) return false
        if (mediaInfo != other.mediaInfo) return false
        if (navigationInfo != other.navigationInfo) return false

        return true
    }

    /**
     * Mixes exactly the three values equals compares, multiplying by 31 at each step, so equal
     * events always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = contentInfo.hashCode()
        result = 31 * result + mediaInfo.hashCode()
        result = 31 * result + navigationInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoShowChaptersEvent(contentInfo=$contentInfo, mediaInfo=$mediaInfo, " +
                "navigationInfo=$navigationInfo)"
    }
}
