/*
 * Listens to player events and keeps the latest buffering flag, HTML5 player error, video id and
 * playback second. NetworkRetryTask reads these to reload or cue the video where it stopped once
 * the network returns.
 */
package youtube.playback

import app.dispatch24.PlayerErrorCode
import app.dispatch24.PlayerHandle
import app.dispatch24.PlayerState
import listeners.PlayerListener

internal class PlaybackStateTracker : PlayerListener() {
    var isBuffering = false
    var errorType: PlayerErrorCode? = null
    var autoPlay = false
    var videoId: String? = null
    /** Last second published by the player. */
    var currentSecond: Float = 0f

    override fun onStateChange(
        youTubePlayer: PlayerHandle, state: PlayerState,
    ) {
        // Ordinal 3 sets the flag, ordinals 2 and 4 clear it, others leave it.
        when (state.ordinal) {
            3 -> isBuffering = true
            2, 4 -> isBuffering = false
            else -> Unit
        }
    }

    override fun onError(
        youTubePlayer: PlayerHandle, error: PlayerErrorCode,
    ) {
        // Other error codes are ignored and never overwrite a stored one.
        if (error == PlayerErrorCode.HTML_5_PLAYER) {
            errorType = error
        }
    }

    override fun onVideoId(
        youTubePlayer: PlayerHandle, videoId: String,
    ) {
        // The last id wins; it stays null only until the first callback.
        this.videoId = videoId
    }

    override fun onCurrentSecond(
        youTubePlayer: PlayerHandle, second: Float,
    ) {
        currentSecond = second
    }
}
