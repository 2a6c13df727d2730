/*
 * Wraps the video ids passed to VideoIdsLoader; equality and hash compare the list by content and
 * order, so [a, b] differs from [b, a].
 */
package video

class VideoIdsParam(
    val videoIds: List<String>
) {
    override fun toString(): String = "Param(videoIds=$videoIds)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoIdsParam) return false
        if (videoIds != other.videoIds) return false
        return true
    }

    override fun hashCode(): Int = videoIds.hashCode()
}
