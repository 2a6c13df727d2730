/*
 * Seeks the controller's player to a window and position, or saves an active-track position
 * through a use case without touching the player.
 */
package app.playback6

import androidx.media3.common.Player
import tracking.PlaybackPositionParam

internal suspend fun AudioPlaybackController.seekToWindow(orderIndex: Int, position: Long) {
    // An idle player gets a restart after the seek. In other states, only the seek runs.
    if (exoPlayer?.playbackState == Player.STATE_IDLE) {
        exoPlayer?.seekTo(orderIndex, position)
        restartPlayer()
    } else {
        exoPlayer?.seekTo(orderIndex, position)
    }
}

internal suspend fun AudioPlaybackController.seekTo(positionMs: Long) {
    saveActiveTrackPlaybackPositionUseCase(
        PlaybackPositionParam(
            playbackPosition = positionMs,
        )
    )
}
