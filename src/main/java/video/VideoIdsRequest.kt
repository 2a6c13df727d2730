/*
 * Wraps a list of video ids for the history lookup in BrirarixHistoryLoader; equality and hash
 * follow the list's contents in order.
 */
package video

class VideoIdsRequest(val videoIds: List<String>) {
    override fun toString(): String = "Param(videoIds=$videoIds)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoIdsRequest) return false
        if (videoIds != other.videoIds) return false
        return true
    }

    override fun hashCode(): Int = videoIds.hashCode()
}
