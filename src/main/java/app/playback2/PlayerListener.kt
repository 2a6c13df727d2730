/*
 * Translates Media3 player callbacks into controller state: status labels passed to
 * onPlaybackStateChanged, flags such as resumed and videoEnabled, and UI updates sent to the
 * optional viewHolder. The resumed flag ties the callbacks together. A READY state sets it on
 * first arrival, an error clears it, and isPlaying changes are ignored while it is unset. Errors
 * are mapped to typed failures, optionally rewrapped as network-blocked, and reported as a Stopped
 * status before the pending job is cancelled.
 */
package app.playback2

import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import app.dispatch10.LambdaDispatcher
import app.helpers3.SharedHelpers
import app.home.StateMachineSuspendLambda
import app.lambdas.SwitchLambda
import app.media6.AudioDecoderException
import app.media6.NetworkBlockedException
import app.media6.PlayerDecoderException
import app.media6.SourceLoadFailure
import app.media6.VideoDecoderException
import app.player3.BufferingStatus
import app.player3.Error
import app.player3.IdleStatus
import app.player3.PausedStatus
import app.player3.PlayingStatus
import app.player3.ReadyStatus
import app.player3.Stopped
import app.trace.PlayerFailure
import kotlinx.coroutines.launch

/**
 * Forwards Media3 player callbacks to the owning [PlaybackController].
 */
class PlayerListener(
    val owner: PlaybackController,
) : Player.Listener {
    override fun onCues(cueGroup: CueGroup) {
        owner.viewHolder?.update(LambdaDispatcher(cueGroup, 18))
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        val player = owner.player
        // Ignored while preparing or before the first READY, so early transitions are reported
        // only through onPlaybackStateChanged below.
        if (owner.preparing || !owner.resumed) return
        // When not playing, buffering wins over paused. For example, isPlaying false with state
        // BUFFERING yields BufferingStatus.
        val stateLabel = when {
            isPlaying -> PlayingStatus
            player.playbackState == Player.STATE_BUFFERING -> BufferingStatus
            else -> PausedStatus
        }
        owner.onPlaybackStateChanged(stateLabel)

        // True only for a paused status with playWhenReady false, not for a stop while the player
        // still wants to play.
        val startedReporting = stateLabel is PausedStatus && !player.playWhenReady
        owner.scope.launch(block = StateMachineSuspendLambda(owner, startedReporting))
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // Reason 0 is Media3's repeat transition, so repeating the same item leaves video flags
        // and UI untouched.
        if (reason == 0) return
        owner.apply {
            videoEnabled = false
            viewHolder?.update(SwitchLambda(12))
            refreshPlaybackState()
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        owner.playWhenReadyState.value = playWhenReady
        // Reason 5 is Media3's end-of-media-item pause.
        if (!playWhenReady && reason == 5) {
            owner.prepareIfIdle()
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            // Before the first READY, buffering is reported as idle rather than as a rebuffer.
            Player.STATE_BUFFERING -> owner.onPlaybackStateChanged(
                if (!owner.resumed) IdleStatus else BufferingStatus
            )

            Player.STATE_ENDED -> owner.prepareIfIdle()

            Player.STATE_READY -> {
                // Runs once per resume cycle: ReadyStatus is emitted first, then the playing or
                // paused status below, which is emitted on every READY.
                if (!owner.resumed) {
                    owner.resumed = true
                    if (!owner.audioEnabled) {
                        owner.applyTrackSelection()
                    }
                    owner.onPlaybackStateChanged(ReadyStatus)
                }
                owner.onPlaybackStateChanged(
                    if (owner.player.isPlaying) {
                        PlayingStatus
                    } else {
                        PausedStatus
                    }
                )
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        val controller = owner
        // Cleared first so isPlaying callbacks are ignored until the next READY.
        controller.resumed = false
        controller.sleepTimer.stop()
        // Declared var because the network restriction check below may wrap it.
        var throwable: PlayerFailure = if (error !is ExoPlaybackException) {
            PlayerFailure(error)
        } else {
            when (error.type) {
                ExoPlaybackException.TYPE_SOURCE -> {
                    val sourceException = error.sourceException
                    // InvalidResponseCodeException is a subclass of HttpDataSourceException, so it
                    // must be matched first to keep the response code and URI.
                    when (sourceException) {
                        is HttpDataSource.InvalidResponseCodeException -> SourceLoadFailure(
                            sourceException.responseCode,
                            sourceException.dataSpec.uri.toString(),
                            sourceException,
                        )
                        is HttpDataSource.HttpDataSourceException ->
                            PlayerFailure(sourceException.cause ?: sourceException)
                        else -> PlayerFailure(sourceException)
                    }
                }
                ExoPlaybackException.TYPE_RENDERER -> {
                    val rendererException = error.rendererException
                    // Only decoder initialization failures are split by MIME type, each with
                    // fallback text when the message is null. Other renderer errors stay generic.
                    if (rendererException is MediaCodecRenderer.DecoderInitializationException) {
                        val mimeType = rendererException.mimeType
                        when {
                            MimeTypes.isVideo(mimeType) -> VideoDecoderException(
                                rendererException.message ?: "Video decoder error",
                                rendererException,
                            )
                            MimeTypes.isAudio(mimeType) -> AudioDecoderException(
                                rendererException.message ?: "Audio decoder error",
                                rendererException,
                            )
                            else -> PlayerDecoderException(
                                rendererException.message ?: "Player Decoder Exception",
                                rendererException,
                            )
                        }
                    } else {
                        PlayerFailure(rendererException)
                    }
                }
                else -> PlayerFailure(error)
            }
        }
        // Skipped when the controller has no listener. Classification runs on the mapped failure,
        // not on the raw Media3 error.
        controller.listener?.let { listener ->
            val detector = listener.detector
            if (detector.isRestricted(detector.classify(SharedHelpers.toPlaybackError(throwable)))) {
                throwable = NetworkBlockedException("Network blocked due to restriction", throwable)
            }
        }
        // The Stopped status is emitted before the pending job is cancelled.
        controller.onPlaybackStateChanged(Stopped(Error(throwable)))
        controller.cancelPendingJob()
    }

    override fun onRenderedFirstFrame() {
        owner.setAutoPlay(false)
    }

    override fun onTracksChanged(tracks: Tracks) {
        // The track selection result becomes videoEnabled. Subtitles are requested only when both
        // audio and subtitles are enabled.
        owner.videoEnabled = owner.selectVttTrack(
            tracks,
            owner.audioEnabled && owner.subtitlesEnabled,
        )
        owner.viewHolder?.update(LambdaDispatcher(owner, 19))

        owner.refreshPlaybackState()
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        owner.viewHolder?.update(LambdaDispatcher(owner, videoSize))
    }
}
