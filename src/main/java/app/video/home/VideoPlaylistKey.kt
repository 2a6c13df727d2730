/*
 * Input to VideoByKeyLoader: a video key and a playlist key.
 */
package app.video.home

internal data class VideoPlaylistKey(
    val videoKey: String,
    val playlistKey: String,
) {
    override fun toString(): String = "Param(videoKey=$videoKey, playlistKey=$playlistKey)"
}
