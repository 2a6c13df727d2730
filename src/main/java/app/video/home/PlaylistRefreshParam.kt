/*
 * Names a playlist and whether its refresh should be forced.
 */
package app.video.home

internal data class PlaylistRefreshParam(
    val playlistId: String,
    val forceRefresh: Boolean,
) {
    override fun toString(): String = "Param(playlistId=$playlistId, forceRefresh=$forceRefresh)"
}
