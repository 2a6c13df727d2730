/*
 * Models a chapter-selection analytics event carrying content, media and navigation info plus an
 * untyped extra map, all passed to BaseEvent. Equality and hashing cover those four values, so
 * events with equal payloads compare and hash alike.
 */
package app.analytics.video

import analytics.info.ContentInfo2
import analytics.info.MediaInfo
import analytics.info.NavigationInfo
import analytics.event.BaseEvent

class VideoSelectChapterEvent(
    val contentInfo: ContentInfo2, val mediaInfo: MediaInfo,
    val navigationInfo: NavigationInfo, val additionMapInfo: Map<*, *>
) : BaseEvent(contentInfo, mediaInfo, navigationInfo, additionMapInfo) {
    override val eventName: String = "video_select_chapter"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoSelectChapterEvent) return false
        if (contentInfo != other.contentInfo) return false
        if (mediaInfo != other.mediaInfo) return false
        if (navigationInfo != other.navigationInfo) return false
        if (additionMapInfo != other.additionMapInfo) return false

        return true
    }

    /**
     * Folds the four hashes with multiplier 31, matching the fields equals checks; e.g. hashes 1,
     * 2, 3, 4 give ((1·31+2)·31+3)·31+4 = 31810, and larger values wrap silently on Int overflow.
     */
    override fun hashCode(): Int {
        var result = contentInfo.hashCode()
        result = 31 * result + mediaInfo.hashCode()
        result = 31 * result + navigationInfo.hashCode()
        result = 31 * result + additionMapInfo.hashCode()
        return result
    }

    override fun toString(): String =
        "VideoSelectChapterEvent(contentInfo=${contentInfo}, mediaInfo=${mediaInfo}, " +
                "navigationInfo=${navigationInfo}, " +
                "additionMapInfo=${additionMapInfo})"
}
