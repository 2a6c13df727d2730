/*
 * Holds the list of video states a deep link opens; equality compares only that list, element by
 * element.
 */
package video

import app.video.VideoItemState

class ShortsDeepLinkResult(
    val videos: List<VideoItemState>
) {
    // The start index is always 0.
    override fun toString(): String = "ShortsDeepLinkResult(videos=$videos, startIndex=0)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShortsDeepLinkResult) return false
        return videos == other.videos
    }

    /**
     * 0.hashCode() is 0, so this equals 31 × videos.hashCode().
     */
    override fun hashCode(): Int = 31 * videos.hashCode() + 0.hashCode()
}
