/*
 * Runs one of the player's background effects against a PlayerState, chosen by mode when the
 * coroutine is invoked: emitting startup UI events, loading settings and starting playback at the
 * saved speed, refreshing audio tracks, observing chapters, UI and session state, the track list,
 * playback events and saved playback preferences, syncing the session, or hiding controls after a
 * delay. Flow-based modes hand their values to a collector or action object that is given the
 * PlayerState, so state changes go through it. Only mode 2 returns a value of its own; every other
 * branch ends by returning Unit.
 */
package app.player.state

import audiotracks.AudioTrackRepositoryImpl
import collectors.StateCollector
import combining.CombineStep
import flowkit.MergedFlow
import flows.FlowTransform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import playeractions.PlaybackEventAction
import playerupdates.SettingsUpdate
import playerview.MappedCollector
import preferences.PreferenceKeys
import progress.ProgressTask
import restore.RestoreTransform
import session.PlayerSessionControllerImpl
import tasks.PlaybackTask
import transforms.ProgressTransform

// mode selects which of the player's effects this coroutine runs
class PlayerEffectsCoroutine(
    internal val viewModel: PlayerState,
    internal val mode: Int,
) : suspend (CoroutineScope) -> Any? {
    /**
     * Any mode outside 0 to 9, negatives included, takes the else branch, so an unrecognised value
     * runs the auto-hide step.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (mode) {
            0 -> {
                val playerState = viewModel
                // ResetUiEvent is emitted before ReadyUiEvent, and the second emit starts only
                // after the first returns, so collectors see them in that order.
                playerState.eventFlow.emit(ResetUiEvent)
                playerState.eventFlow.emit(ReadyUiEvent)
            }

            1 -> {
                val playerState = viewModel
                val useCase = playerState.playerUseCase
                val settings = useCase.settingsUseCase.load()
                val speeds = useCase.speedOptions.values()
                // State is updated with the loaded settings and speed options before playback is
                // launched, so the UI holds the same speed that is passed to PlaybackTask.
                playerState.updateState(SettingsUpdate(playerState, settings, speeds))
                val speed = settings.playbackSpeed.value
                // The cast requires the concrete PlayerSessionControllerImpl; any other
                // implementation throws ClassCastException here.
                val controller = playerState.playerSessionController as PlayerSessionControllerImpl
                // Launched in the controller's own scope rather than in scope, so the task is not
                // a child of this coroutine and keeps running after invoke returns.
                controller.scope.launch(block = PlaybackTask(controller, "", speed, 1))
            }

            2 -> {
                // The result of refreshTracks is returned as is; this is the only branch whose
                // result is not Unit.
                return (viewModel.audioTrackRepository as AudioTrackRepositoryImpl).refreshTracks()
            }

            3 -> {
                val playerState = viewModel
                val useCase = playerState.observeChaptersMarkedByProgressUseCase
                // Reads playback from the session controller held by the use case, with the same
                // concrete-type requirement as in mode 1.
                val playback = (useCase.sessionController as PlayerSessionControllerImpl).playback
                val progress = ni1.v_2.q(ni1.t1_2(ProgressTask(useCase, 27)))
                val state = ni1.v_2.q(FlowTransform(playback.state, 22))
                val chapters =
                    ni1.v_2.q(
                        ni1.v_2.N(
                            progress,
                            ProgressTransform(6, useCase, state),
                        ),
                    )
                // PlayerStateAction with 0 receives the chapter flow; mode 8 uses the same class
                // with 3 for restored preferences.
                ni1.v_2.l(chapters, PlayerStateAction(playerState, 0))
            }

            4 -> {
                val playerState = viewModel
                // counter is created once and handed to the single StateCollector, so it is shared
                // across every emission of the merged flow.
                val counter = kotlin.jvm.internal.x0_2(0)
                val uiState = playerState.uiStateFlow()
                // uiState passes through two FlowTransform steps, 6 then 15, before it is merged
                // with sessionState.
                val mapped = FlowTransform(FlowTransform(uiState, 6), 15)
                val combined =
                    ni1.v_2.q(
                        MergedFlow(playerState.sessionState, mapped, CombineStep(3, 1), 6),
                    )
                combined.collect(StateCollector(10, playerState, counter))
            }

            5 -> {
                val playerState = viewModel
                val tracks = playerState.trackListUseCase.observe()
                val collector = PlayerCollector(playerState, 0)
                // The PlayerCollector with 0 is wrapped in MappedCollector with 28, so track-list
                // values pass through that wrapper before reaching the player state.
                tracks.collect(MappedCollector(collector, 28))
            }

            6 -> {
                val playerState = viewModel
                val tracks =
                    ni1.v_2.q(
                        FlowTransform(playerState.uiStateFlow(), 7),
                    )
                // Unlike mode 5, the PlayerCollector with 1 receives the transformed UI state flow
                // directly, without a MappedCollector wrapper.
                tracks.collect(PlayerCollector(playerState, 1))
            }

            7 -> {
                val playerState = viewModel
                val events = playerState.playerUseCase.playbackEvents.observe()
                val tracks = ni1.v_2.q(events)
                ni1.v_2.l(tracks, PlaybackEventAction(playerState))
            }

            8 -> {
                val playerState = viewModel
                val store = playerState.playbackPreferences.dataStore
                val playbackId = store.observe(PreferenceKeys.playbackId, "")
                val playbackIndex = store.observe(PreferenceKeys.playbackIndex, 0)
                val playbackSource = store.observe(PreferenceKeys.playbackSource, "")
                val playbackPosition = store.observe(PreferenceKeys.playbackPosition, 0L)
                val restore = RestoreTransform(5)
                // The four saved playback values, id, index, source and position, are joined in
                // this array order with RestoreTransform(5), and the result goes to
                // PlayerStateAction with 3.
                val flows = arrayOf<Flow<*>>(playbackId, playbackIndex, playbackSource, playbackPosition)
                val restored = ni1.v_2.q(ni1.n1_2(flows, restore))
                ni1.v_2.l(restored, PlayerStateAction(playerState, 3))
            }

            9 -> {
                // The result of execute is discarded and the branch returns Unit.
                viewModel.sessionSyncUseCase.execute()
            }

            else -> {
                // delay is cancellable, so cancelling this coroutine within the 4000 ms skips both
                // the state update and the job cleanup.
                delay(4000L)
                val playerState = viewModel
                playerState.updateState(StateUpdate(1))
                // Cancelling and then clearing autoHideJob leaves no hide job recorded, so later
                // code that checks the field sees null.
                playerState.autoHideJob?.cancel(null)
                playerState.autoHideJob = null
            }
        }
        return Unit
    }
}
