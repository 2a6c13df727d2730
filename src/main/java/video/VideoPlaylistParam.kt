/*
 * Pairs a video key with a playlist key as the argument VideoByKeyLoader passes to its lookup;
 * both keys are private, so only equality, hash and text form read them.
 */
package video

class VideoPlaylistParam(
    val videoKey: String,
    val playlistKey: String
) {
    override fun toString(): String = "Param(videoKey=$videoKey, playlistKey=$playlistKey)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoPlaylistParam) return false
        if (videoKey != other.videoKey) return false
        return playlistKey == other.playlistKey
    }

    override fun hashCode(): Int {
        var result = videoKey.hashCode()
        result = 31 * result + playlistKey.hashCode()
        return result
    }
}
