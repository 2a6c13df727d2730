/*
 * Wraps one pooled player and relays its playback events to whichever vertical video view
 * currently holds it. Progress callbacks feed updateProgress, notifyHost turns state changes into
 * view calls, and release stops the player and detaches it from its view and listeners. The pool
 * sets the three binding fields, with rendererId -1 meaning unbound. Equality is based on id and
 * player.
 */
package app.player2

import androidx.media3.ui.PlayerView
import app.error.ContentType
import errorstate.GenericError
import errorstate.NetworkError
import app.logging.Logger3
import media.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.playback4.BasePlaybackController
import app.playback4.LoadingState
import app.playback4.PlayerErrorState
import app.playback4.PlayerState
import app.playback4.PreparingState
import androidx.media3.common.MediaItem as MediaSourceItem
import app.video.ui.VerticalVideoPlayerErrorState
import app.video.ui.VerticalVideoPlayerView
import com.priraro.lamarr.R
import sdk.error.ErrorCodeException

class VideoPlayerHolder(
    val id: Long,
    val videoPlayer: ExoPlayer
) : BasePlaybackController(null) {

    var renderer: VerticalVideoPlayerView? = null
        internal set

    var rendererId: Int = -1
        internal set

    /**
     * Reservation time in milliseconds, which the pool uses to choose which holder to evict. It
     * stays -1 until the holder is first reserved.
     */
    var lastReservedAt: Long = -1L
        internal set

    override fun reportPosition(player: Long) {
        // -1 is ignored, and any other value is passed as both the position and the duration.
        if (player != -1L) {
            updateProgress(player, player);
        }
    }

    override fun reportTrackProgress(playbackPosition: Long, duration: Long, trackId: String) {
        updateProgress(playbackPosition, duration)
    }

    override fun onTrackStarted(
        trackId: MediaSourceItem?,
        playbackPosition: Long,
        duration: Long
    ) {
        updateProgress(playbackPosition, duration)
    }

    override val playbackType: ContentType
        get() {
            return ContentType.VIDEO_PLAYBACK
        }

    override fun detectAudioStop() {
        super.detectAudioStop()
        // Progress is reset to zero after the base class handles the stop.
        updateProgress(0, 0)
    }

    override fun resolveTrack(trackId: String): MediaItem? {
        // Only the bound view's current item can be resolved, and only when its id matches;
        // otherwise the result is null.
        return renderer?.videoData?.takeIf { it.id == trackId }
    }

    override fun notifyHost(playerState: PlayerState) {
        renderer?.let {
            Logger3.tree.log("Player state (${it.selectedIndex}): $playerState")
            when (playerState) {
                is PreparingState, is LoadingState -> {
                    // Preparing and loading clear any earlier error state on the view before the
                    // state is passed on.
                    it.onPlaybackStateChanged(null)
                    it.onPlayerInfoChanged(playerState)
                }
                is PlayerErrorState -> {
                    val errorState = playerState.error.cause
                    // A cause of type ErrorCodeException is reported as a network error and any
                    // other cause as a generic one, and both are marked retryable.
                    val error = if (errorState is ErrorCodeException) {
                        NetworkError
                    } else {
                        GenericError
                    }
                    it.onPlaybackStateChanged(
                        VerticalVideoPlayerErrorState(
                            error,
                            showError = true
                        )
                    )
                }
                else -> {
                    it.onPlayerInfoChanged(playerState)
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is VideoPlayerHolder) {
            // equals and hashCode both use id and videoPlayer, which keeps them consistent with
            // each other.
            return this.id == other.id && this.videoPlayer == other.videoPlayer
        }
        return false
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + videoPlayer.hashCode()
        return result
    }

    override fun toString(): String {
        return "VerticalVideoPlayerHolder(id=$id, videoPlayer=$videoPlayer)"
    }

    fun release() {

        videoPlayer.stop()
        rendererId = -1

        // The renderer's details are captured for the log before the reference is cleared.
        val _rendererId = renderer?.rendererId
        val _url = renderer?.videoData?.url
        // The view's PlayerView is detached from the player before the renderer reference is
        // dropped, so the old view no longer shows this player when another view takes it.
        renderer?.findViewById<PlayerView>(R.id.playerView)?.setPlayer(null)
        renderer = null

        Logger3.tree.log("Release Reserver [$id] --> [$_rendererId] | $_url")

        // The inherited player reference is removed from both listener lists and then cleared, so
        // its later events no longer reach this holder.
        val _player = player
        if (_player != null) {
            val exoPlayer = _player as ExoPlayer
            exoPlayer.removeListener(this)
            exoPlayer.removeAnalyticsListener(playerListener)
        }
        player = null

    }

}
