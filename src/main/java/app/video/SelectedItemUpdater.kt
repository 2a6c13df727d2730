/*
 * Applies a chosen playback speed to a player UI state passed in as Any?. Indices 0 and 1 both
 * cast the state to VideoPlayerUiState and set currentSpeed. Any other index casts it to
 * PlayerUiState, stores the speed in its settings and marks the matching speed option as selected.
 */
package app.video

import app.player.state.PlayerUiState
import playback.PlayerSettings
import playback.PlaybackSpeed

class SelectedItemUpdater(
    private val playbackSpeed: PlaybackSpeed,
    private val index: Int
) : Function1<Any?, Any?> {
    override fun invoke(state: Any?): Any? {
        // A state that does not match the type expected for the index fails at the cast with
        // ClassCastException.
        when (index) {
            0 -> {
                val updatedState = state as VideoPlayerUiState
                return updatedState.copy(currentSpeed = playbackSpeed)
            }
            1 -> {
                val updatedState = state as VideoPlayerUiState
                return updatedState.copy(currentSpeed = playbackSpeed)
            }
            else -> {
                val updatedState = state as PlayerUiState
                val playerConfig = updatedState.playerConfig
                val playerSpeedOptions = updatedState.playerSpeedOptions
                return updatedState.copy(
                    playerConfig = PlayerSettings.copyWithSpeed(
                        playerConfig,
                        playbackSpeed
                    ),
                    playerSpeedOptions = playerSpeedOptions.map {
                        // Each option is compared with the chosen speed. For example, options 1.0,
                        // 1.5 and 2.0 with 1.5 chosen become false, true, false.
                        it.copy(isSelected = it.speed == playbackSpeed)
                    }
                )
            }
        }
    }
}
