/*
 * Holds one video id; equality and hash depend on that id alone, and the text form prints as
 * Param.
 */
package video

class VideoIdParam(val videoId: String) {
    override fun toString(): String = "Param(videoId=$videoId)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoIdParam) return false
        return videoId == other.videoId
    }

    override fun hashCode(): Int = videoId.hashCode()
}
