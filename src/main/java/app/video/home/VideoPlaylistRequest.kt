/*
 * Request form of VideoPlaylistKey that the by-key handler receives.
 */
package app.video.home

internal data class VideoPlaylistRequest(
    val videoKey: String,
    val playlistKey: String,
) {
    override fun toString(): String = "Param(videoKey=$videoKey, playlistKey=$playlistKey)"
}
