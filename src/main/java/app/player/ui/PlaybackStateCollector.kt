/*
 * Turns values from several flows into view model actions, with kind choosing how a value is read.
 * Playback states are tested in a fixed order and each matched type ends handling, so one branch
 * runs per value. Other kinds open the full-screen player, dispatch a reducer or update
 * picture-in-picture mode.
 */
package app.player.ui

import app.entitlement.ui.EventKey
import app.events.FeedSectionsStateReducer
import app.home.tasks.FeatureGatedPlayerController
import app.playback4.BufferingEvent
import app.playback4.PausedEvent
import app.playback4.PlaybackBuffering
import app.playback4.PlaybackReady
import app.playback4.PlaybackState2
import app.playback4.PreparedState
import app.playback4.PreparingState
import app.playback4.StoppedState
import kotlinx.coroutines.flow.FlowCollector
import screen.ScreenState
import storage.KeyValueStore

internal class PlaybackStateCollector(
    private val viewModel: AudioPlayerViewModel,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val playbackState = value as PlaybackState2
                handlePlaybackState(playbackState)
            }
            // Any other value is ignored.
            1 -> if (value == EventKey) viewModel.showFullScreenPlayer()
            // Any value other than ScreenState throws, so this collector expects a flow that emits
            // only that value.
            2 -> when (value) {
                ScreenState -> viewModel.showFullScreenPlayer()
                else -> throw NoWhenBranchMatchedException()
            }
            3 -> viewModel.setState(PlayerStateReducer(19))
            else -> viewModel.run {
                setState(FeedSectionsStateReducer(value as Boolean, 27))
                updatePipMode()
            }
        }
    }

    suspend fun handlePlaybackState(playbackState: PlaybackState2) {
        with(viewModel) {
            val currentPlayerController = this.playerController
            val playerUseCase = this.playerUseCase
            jl1.d_2.a.a("Playback State in viewmodel: $playbackState")
            if (playbackState is PreparingState) {
                setState(PlayerStateReducer(11))
                return
            }
            if (playbackState is BufferingEvent) {
                setState(PlayerStateReducer(12))
                return
            }
            if (playbackState is PreparedState) {
                setState(PlayerStateReducer(13))
                val checker = audioTrackIntegrityChecker
                // When the checker is enabled, a prepared state resets its retry count to zero;
                // either way handling ends here.
                if (checker.enabled) {
                    checker.retryCount = 0
                    return
                }
                return
            }
            if (playbackState is PlaybackReady) {
                // Reaching ready also writes a persist_player flag of true to the settings
                // preferences.
                setState(PlayerStateReducer(14))
                (playerUseCase.settings.store as KeyValueStore).preferences.putBoolean("persist_player", true)
                return
            }
            if (playbackState is PausedEvent) {
                setState(PlayerStateReducer(15))
                return
            }
            if (playbackState is PlaybackBuffering) {
                setState(PlayerStateReducer(16))
                // If awaitStop returns true, handling ends after the first reducer; otherwise a
                // second reducer runs, focus is requested and the full-screen player opens.
                if ((currentPlayerController as FeatureGatedPlayerController).awaitStop()) return
                setState(PlayerStateReducer(17))
                playerUseCase.focusRequester.requestFocus()
                showFullScreenPlayer()
                return
            }
            if (playbackState is StoppedState) {
                val currentState = awaitState()
                // The stopped status is dispatched only when the current status is not stopped or
                // carries a different error, so the same stop is not applied twice.
                if (currentState.playerStatus !is StoppedStatus || (currentState.playerStatus as StoppedStatus).error != playbackState.error) {
                    setState(DispatchingLambda(playbackState, this@with, 1))
                }
                // The end-of-playback follow-up runs only when isGlobalLaunchEnabled returns true.
                if (!isGlobalLaunchEnabled()) return
                if (playbackState.isDueToEnded) {
                    // On a stop caused by reaching the end, the full-screen player opens only when
                    // awaitStop returns false.
                    val wasStopped = (currentPlayerController as FeatureGatedPlayerController).awaitStop()
                    if (!wasStopped) {
                        setState(PlayerStateReducer(18))
                        showFullScreenPlayer()
                    }
                }
            }
        }
    }
}
