/*
 * Public pair of video and playlist keys that VideoByKeyLoader takes and copies into a
 * VideoPlaylistParam; instances are equal when both keys match, and the hash is 31 × videoKey hash
 * + playlistKey hash.
 */
package video

class VideoPlaylistKey(
    val videoKey: String,
    val playlistKey: String
) {
    override fun toString(): String = "Param(videoKey=$videoKey, playlistKey=$playlistKey)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoPlaylistKey) return false
        if (videoKey != other.videoKey) return false
        return playlistKey == other.playlistKey
    }

    override fun hashCode(): Int {
        var result = videoKey.hashCode()
        result = 31 * result + playlistKey.hashCode()
        return result
    }
}
