/*
 * Turns player callbacks into PlaybackController calls. Each callback reads or updates shared
 * controller flags (released, attached, audioOn, playlistNotified), maps raw integer states to
 * PlaybackState values for onStateChanged, and sends UI work to the optional viewHolder through
 * dispatchers. The attached flag links the callbacks: onPlaybackStateChanged sets it on the first
 * ready state, onIsPlayingChanged does nothing until it is set, and onPlayerError clears it so the
 * next ready state emits Ready again. Errors are sorted into typed exceptions and may be wrapped
 * as network-restricted before the controller is moved to a stopped error state and its playback
 * job is cancelled.
 */
package app.playback3

import app.client.plugins.LambdaDispatcher
import app.coroutine.SwitchingSuspendTask
import app.playback.errors.AudioDecoderException
import app.playback.errors.HttpStatusException
import app.playback.errors.NetworkRestrictedException
import app.playback.errors.PlayerDecoderException
import app.playback.errors.VideoDecoderException
import app.playback.state.Buffering
import playback.state.Error
import app.playback.state.Paused
import app.playback.state.PlaybackState
import app.playback.state.Playing
import app.playback.state.Preparing
import app.playback.state.Ready
import playback.state.Stopped
import app.player.PlayerException
import com.google.android.gms.internal.measurement.a4_2
import java.io.IOException

/**
 * Holds no state of its own; every callback works only through the controller passed in.
 */
class PlayerListener(
    @JvmField val controller: PlaybackController
) : tr.z0_2 {
    /**
     * Cues are forwarded only when a viewHolder exists; with no view the cue group is dropped, not
     * kept for later.
     */
    override fun onCues(cueGroup: vr.c_2) {
        val viewHolder = controller.viewHolder
        if (viewHolder != null) {
            val dispatcher = LambdaDispatcher(cueGroup, 18)
            viewHolder.update(dispatcher)
        }
    }

    /**
     * Ignored after release or before the first ready state has set attached, so early isPlaying
     * changes never produce Playing, Paused or Buffering here.
     */
    override fun onIsPlayingChanged(playing: Boolean) {
        val controller = this.controller
        val player = controller.player
        if (!controller.released) {
            if (controller.attached) {
                val state: PlaybackState = if (playing) {
                    Playing
                } else {
                    // When not playing, a P() result of 2 selects Buffering and any other value
                    // selects Paused; for example P() of 3 gives Paused.
                    val isBuffering = (player as cs.f0_2).P() == 2
                    if (isBuffering) {
                        Buffering
                    } else {
                        Paused
                    }
                }

                controller.onStateChanged(state)

                // The flag handed to SwitchingSuspendTask is true only for Paused when H0()
                // returns false; Playing and Buffering always pass false.
                val shouldReset = state is Paused

                val disableDuck = if (shouldReset) {
                    val isPlaying2 = (player as cs.f0_2).H0()
                    !isPlaying2
                } else {
                    false
                }

                // Called after onStateChanged, so the new state has already been reported when the
                // task is passed on with controller.scope.
                pi1.d0_2.C(
                    controller.scope,
                    null,
                    null,
                    SwitchingSuspendTask(controller, disableDuck, null, 10),
                    3
                )
            }
        }
    }

    override fun onMediaItemTransition(
        mediaItem: tr.l0?,
        reason: Int
    ) {
        // Reason 0 is ignored. Any other reason clears playlistNotified so onTracksChanged can set
        // it again from the new tracks, then refreshes the view and republishes the state.
        if (reason != 0) {
            val controller = this.controller
            controller.playlistNotified = false
            val viewHolder = controller.viewHolder
            if (viewHolder != null) {
                val dispatcher = StateUpdate(1)
                viewHolder.update(dispatcher)
            }
            controller.publishCurrentState()
        }
    }

    override fun onPlayWhenReadyChanged(
        playWhenReady: Boolean,
        reason: Int
    ) {
        val controller = this.controller

        val adapter = controller.listenerAdapter
        // The adapter is told about every playWhenReady change, including true, before the stop
        // check below.
        adapter.m(null, playWhenReady)

        if (!playWhenReady) {
            // Only reason 5 together with playWhenReady false stops playback; any other reason for
            // a false value does nothing after the adapter call.
            val isComplete = reason == 5
            if (isComplete) {
                PlaybackController.stopPlayback(controller)
            }
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        val controller = this.controller
        val state = playbackState
        // State 2 maps to Preparing before the first ready state and to Buffering after it; state
        // 3 takes the ready path; state 4 stops playback; any other value is ignored.
        if (state != 2) {
            if (state != 3) {
                if (state == 4) {
                    PlaybackController.stopPlayback(controller)
                }
            } else {
                // On the first ready state after creation or after an error, this sets attached,
                // applies track selection unless audioOn is already set, and emits Ready before
                // the Playing or Paused state below.
                if (!controller.attached) {
                    controller.attached = true
                    if (!controller.audioOn) {
                        controller.applyTrackSelection()
                    }
                    controller.onStateChanged(Ready)
                }

                // Every ready state, first or not, ends with Playing or Paused taken from
                // isPlaying.
                val playing = controller.player
                val isPlaying = (playing as tr.f_2).isPlaying()

                val st = if (isPlaying) Playing else Paused
                controller.onStateChanged(st)
            }
        } else {
            val attached = if (!controller.attached) Preparing else Buffering
            controller.onStateChanged(attached)
        }
    }

    override fun onPlayerError(error: tr.u0) {
        val controller = this.controller
        // Clearing attached makes the next ready state emit Ready and rerun track selection, and
        // until then onIsPlayingChanged ignores events.
        controller.attached = false
        val sleepTimer = controller.sleepTimer
        sleepTimer.stop()

        var playerError: PlayerException
        // Errors that are not cs.k_2 are wrapped as they are. For cs.k_2 the field j picks the
        // branch: 0 inspects the IOException cause, 1 inspects the renderer cause, and any other
        // value wraps the whole error.
        if (error !is cs.k_2) {
            playerError = PlayerException(error)
        } else {
            val type: Int = error.j
            if (type == 0) {
                ed.a_2.A(type == 0)
                // Expects a non-null IOException cause; any other cause makes the cast throw
                // before any state change.
                val sourceException: Exception = error.cause!! as IOException
                if (sourceException is zr.y) {
                    // A zr.y cause becomes HttpStatusException built from d and the string form of
                    // b.a. A zr.w cause is unwrapped to its own cause when it has one.
                    val uri = sourceException.b.a.toString()
                    playerError = HttpStatusException(sourceException.d, uri, sourceException)
                } else if (sourceException is zr.w) {
                    playerError = PlayerException(sourceException.cause ?: sourceException)
                } else {
                    playerError = PlayerException(sourceException)
                }
            } else if (type == 1) {
                ed.a_2.A(type == 1)
                val rendererException: Exception = error.cause!! as Exception
                // For ks.o_2 the mime type in field a picks the exception: if m accepts it,
                // VideoDecoderException; otherwise if i accepts it, AudioDecoderException;
                // otherwise PlayerDecoderException. A null message falls back to fixed text.
                if (rendererException is ks.o_2) {
                    val mimeType = rendererException.a
                    if (tr.r0_2.m(mimeType)) {
                        playerError =
                            VideoDecoderException(rendererException.message ?: "Video decoder error", rendererException)
                    } else if (tr.r0_2.i(mimeType)) {
                        playerError =
                            AudioDecoderException(rendererException.message ?: "Audio decoder error", rendererException)
                    } else {
                        playerError =
                            PlayerDecoderException(rendererException.message ?: "Player Decoder Exception", rendererException)
                    }
                } else {
                    playerError = PlayerException(rendererException)
                }
            } else {
                playerError = PlayerException(error)
            }
        }

        // Replaces the error when the network policy reports it as blocked
        val restriction = controller.stateListener
        if (restriction != null) {
            val policy = restriction.networkPolicy
            val restricted = policy.isBlocked(policy.evaluate(a4_2.T(playerError)))
            if (restricted) {
                playerError =
                    NetworkRestrictedException("Network blocked due to restriction", playerError)
            }
        }

        // The error state is published before the playback job is cancelled.
        controller.onStateChanged(Stopped(Error(playerError)))
        controller.cancelPlaybackJob()
    }

    override fun onRenderedFirstFrame() {
        val controller = this.controller
        // The first rendered frame hides the controls.
        controller.setControlsVisible(false)
    }

    override fun onTracksChanged(tracks: tr.v1) {
        val controller = this.controller

        val previousAudioOn = controller.audioOn
        val audioActivated = controller.audioActivated

        // selectSubtitleTrack gets true only when audioOn and audioActivated are both set. Its
        // result becomes playlistNotified and replaces the false set by a media item transition.
        val isAudio = previousAudioOn && audioActivated
        val subtitlesSelected = controller.selectSubtitleTrack(tracks, isAudio)
        controller.playlistNotified = subtitlesSelected

        val viewHolder = controller.viewHolder
        if (viewHolder != null) {
            val dispatcher = LambdaDispatcher(controller, 19)
            viewHolder.update(dispatcher)
        }

        // Republished on every track change, after the view update has been dispatched.
        controller.publishCurrentState()
    }

    override fun onVideoSizeChanged(videoSize: tr.z1_2) {
        val controller = this.controller

        val viewHolder = controller.viewHolder
        // Size changes are dropped when no viewHolder is present.
        if (viewHolder != null) {
            val dispatcher = LambdaDispatcher(controller, videoSize)
            viewHolder.update(dispatcher)
        }
    }
}
