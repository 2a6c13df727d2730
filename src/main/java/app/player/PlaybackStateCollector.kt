/*
 * Copies the playback controller's loading, progress, error and live flows, and the state
 * monitor's restricted flow, into the player's UI state and fields. Each collect method suspends
 * for as long as its flow is collected.
 */
package app.player

import app.device.AppStateMonitor
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

internal class PlaybackStateCollector(
    private val player: FeaturedVideoPlayer,
) {
    suspend fun collectLoading() {
        // collectLatest cancels an unfinished update when a newer value arrives.
        player.playbackController.loadingFlow.asStateFlow().collectLatest {
            player.updateUiState {
                copy(loading = it)
            }
        }
    }

    suspend fun collectProgress() {
        player.playbackController.progressFlow.asStateFlow().collectLatest { progress ->
            player.lastProgress = progress
            player.updateUiState {
                copy(progress = progress)
            }
        }
    }

    suspend fun collectErrors() {
        player.playbackController.errorFlow.collectLatest { info ->
            player.hideLoadingIndicator()
            player.updateUiState { copy(errorInfo = info, showError = true) }
        }
    }

    // Zero always mutes; any other value mutes only while the controller is enabled.
    suspend fun updateCompactState(value: Int) {
        val wasMuted = player.uiState.value.muted
        val isMuted = !(value != 0 && !player.playbackController.isEnabled())
        player.uiState.value = player.uiState.value.copy(muted = isMuted)
        // Compact mode changes only when the mute state flips: a value of 0 while already muted
        // just rewrites the same state.
        if (wasMuted != isMuted) {
            player.updateCompactMode(isMuted)
        }
    }

    suspend fun collectLiveStatus() {
        player.playbackController.liveFlow.asStateFlow().collectLatest { status ->
            updateCompactState(status)
        }
    }

    suspend fun collectRestrictedState() {
        // The cast throws if stateMonitor is not an AppStateMonitor.
        val stateMonitor = player.services.stateMonitor as AppStateMonitor
        stateMonitor.restrictedFlow.collect { restrictedError ->
            player.restrictedError = restrictedError
        }
    }
}
