/*
 * Routes values from several flows into actions on the shared AudioPlayerViewModel, and the index
 * fixed at construction decides how each emitted value is cast and handled. Index 0 feeds player
 * states into handlePlaybackState, which dispatches one MainNavEvent per state and in some cases
 * expands the player. A value of the wrong type for the index throws ClassCastException at the
 * cast.
 */
package app.player.ui2

import app.compose.DispatchLambda
import app.events.LifecycleEvent
import app.events.StopNotificationUiEvent
import app.logging.Logger3
import app.playback4.BufferingState
import app.playback4.IdleState
import app.playback4.PausedState
import app.playback4.PlayerState
import app.playback4.PlayerTimeEvent
import app.playback4.PlayingState
import app.playback4.PreparingState
import app.playback4.StoppedState
import promotion.PlayerPromotionController
import app.prefs.PrefsHolder
import app.screen.ScreenState
import app.videodebug.DebugStateUpdater
import kotlinx.coroutines.flow.FlowCollector

/**
 * Helper class that handles playback state collection and UI state updates.
 * The [index] selects which of the view model's flows this collector serves.
 */
class PlaybackStateCollector(
    val viewModel: AudioPlayerViewModel,
    val index: Int,
) : FlowCollector<Any?> {

    /**
     * Handles changes in playback state and updates the UI state accordingly.
     * This method maps the player playback state to the UI state, and also
     * determines when to automatically expand the player UI.
     */
    suspend fun handlePlaybackState(state: PlayerState) {
        val player = viewModel.playerController
        val playlistController = viewModel.playerUseCase
        // Log the playback state for debugging
        Logger3.logger.log("Playback State in viewmodel: $state")
        when (state) {
            is PreparingState -> {
                viewModel.dispatch(MainNavEvent(15))
            }

            is PlayingState -> {
                viewModel.dispatch(MainNavEvent(16))
            }
            is PlayerTimeEvent -> {
                viewModel.dispatch(MainNavEvent(17))
                val playbackCounter = viewModel.trackState
                // When trackState is not counting, this returns early and leaves count unchanged;
                // otherwise count is reset to 0 on every time event.
                if(!playbackCounter.isCounting) return
                playbackCounter.count = 0
            }

            is PausedState -> {
                viewModel.dispatch(MainNavEvent(18))
                val prefs = playlistController.preferences
                // The preference store is cast to PrefsHolder so the persist_player flag can be
                // written through its editor on each pause.
                val localPrefs = prefs.store as PrefsHolder
                localPrefs.editor.putBoolean("persist_player", true)
            }

            is IdleState -> {
                viewModel.dispatch(MainNavEvent(19))
            }

            is BufferingState -> {
                viewModel.dispatch(MainNavEvent(20))

                // The command runs and the player expands only when shouldPromote() is false;
                // otherwise buffering just dispatches the first event.
                if (!(player as PlayerPromotionController).shouldPromote()) {
                    viewModel.dispatch(MainNavEvent(21))
                    playlistController.playerCommand.execute()
                    viewModel.expandPlayer()
                }
            }

            is StoppedState -> {
                val resumedArticleId = viewModel.resumePlayback().currentItem
                // The dispatch happens when the current item is not a PlayerUiState or belongs to
                // another article; for example, current article "a" and stopped article "b"
                // dispatch, while both "a" skip it.
                if (resumedArticleId !is PlayerUiState || resumedArticleId.articleId != state.articleId) {
                    viewModel.dispatch(DispatchLambda(9, state, viewModel))
                }

                // Expansion needs both the global launch flag and the state's autoExpand; either
                // being false ends handling here.
                if(!viewModel.isGlobalLaunchEnabled() || !state.autoExpand) {
                    return
                }
                if(!(player as PlayerPromotionController).shouldPromote()) {
                    viewModel.dispatch(MainNavEvent(22))
                    viewModel.expandPlayer()
                }
            }

            else -> {}
        }
    }

    override suspend fun emit(value: Any?) {
        // Index 0 takes player states, 1 lifecycle events, 2 screen states, 3 any value, and any
        // other index a Boolean debug flag.
        when (index) {
            0 -> handlePlaybackState(value as PlayerState)
            1 -> if (value as LifecycleEvent == StopNotificationUiEvent) {
                viewModel.expandPlayer()
            }
            // The branch matches the ScreenState object by equality, so only that exact instance
            // expands the player.
            2 -> when (value as ScreenState) {
                ScreenState -> viewModel.expandPlayer()
            }
            3 -> viewModel.dispatch(MainNavEvent(23))
            else -> {
                // The debug flag is dispatched before refreshPlayer so the refresh runs after the
                // update has been sent.
                viewModel.dispatch(DebugStateUpdater(value as Boolean, 3))
                viewModel.refreshPlayer()
            }
        }
    }
}
