/*
 * Applies a new track list to the player in one of two ways: it replaces every media item with a
 * chosen start index and position, or it passes the mapped tracks to a diff step when the current
 * item can stay. The keep-or-replace check reads the controller's own player. Replacement and diff
 * act on the player that is passed in.
 */
package app.playback6

import androidx.media3.exoplayer.ExoPlayer
import audiomodel.AudioTrackItem
import app.logging.Logger
import mapping.ResultMapper
import app.playback.tracking.AudioTrackInfo

internal suspend fun AudioPlaybackController.playlistUpdate(
    playlist: List<AudioTrackItem>,
    forceReplace: Boolean,
    initialPositionId: String?,
    player: ExoPlayer
) {
    val tracks = playlist.map { ResultMapper.toPlayerTrack(it) }

    // The playlist can be swapped in place only when the current item is still in it
    // and is the requested start item (or no start item was requested).
    val isPlaylistSame =
            !forceReplace && (exoPlayer
                    ?.currentMediaItem
                    ?.mediaId
                    ?.takeIf { currentId -> currentId == initialPositionId || initialPositionId == null }
                    ?.let { currentId ->
                        playlist.indexOfFirst { it.trackId == currentId }.takeIf { it != -1 }
                    } != null)
    if (!isPlaylistSame) {
        Logger.info("Replacing entire playlist")
        // A null or unknown start id falls back to the first track: for example, id "x" in [a, b]
        // gives index 0.
        val orderIndex = playlist.indexOfFirst { t -> t.trackId == initialPositionId }.takeIf { it != -1 } ?: 0
        // An empty playlist has no item at index 0, so the start position becomes 0.
        val trackDuration = playlist.getOrNull(orderIndex)
                ?.let {
                    getInitialPlaybackPositionUseCase.resolveDuration(
                        AudioTrackInfo(trackId = it.trackId)
                    )
                }
                ?: 0L
        // The value resolved for the start track becomes the start position in milliseconds.
        player.setMediaItems(tracks, orderIndex, trackDuration)
    } else {
        Logger.info("Seamlessly updating playlist [$initialPositionId]")
        defaultDispatcherWrapper.applyPlaylistDiff(player, tracks)
    }
}
