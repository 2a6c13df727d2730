/*
 * Same fields as PlaylistRefreshParam; VideoFetcher forwards both to the video repository.
 */
package app.video.home

internal data class PlaylistRefreshRequest(
    internal val playlistId: String,
    internal val forceRefresh: Boolean,
) {
    override fun toString(): String = "Param(playlistId=$playlistId, forceRefresh=$forceRefresh)"
}
