/*
 * Copies a UI state with new speed options and a new selected speed, for two state types. The
 * order of the constructor arguments picks the kind: items first gives kind 0 for
 * VideoPlayerUiState, and speed first gives kind 1 for PlayerUiState. All other fields keep their
 * values.
 */
package app.player2

import app.player.ui.PlayerUiState
import playback.PlaybackSpeed
import playback.PlayerSettings

internal class StateCopier : Function1<Any, Any> {
    private val kind: Int
    private val items: ArrayList<Any>
    private val speed: PlaybackSpeed

    constructor(items: ArrayList<Any>, speed: PlaybackSpeed) {
        kind = 0
        this.items = items
        this.speed = speed
    }

    /**
     * The swapped argument order is the only thing that selects kind 1.
     */
    constructor(speed: PlaybackSpeed, items: ArrayList<Any>) {
        kind = 1
        this.speed = speed
        this.items = items
    }

    override fun invoke(p0: Any): Any {
        when (kind) {
            0 -> {
                val uiState = p0 as VideoPlayerUiState
                val updatedSettings = uiState.playerSettings.copy(playerSpeed = speed)
                return uiState.copy(playerSpeedOptions = items, playerSettings = updatedSettings)
            }

            else -> {
                val currentState = p0 as PlayerUiState
                val updatedConfig = PlayerSettings.copyWithSpeed(currentState.playerConfig, speed)
                return currentState.copy(playerConfig = updatedConfig, playerSpeedOptions = items)
            }
        }
    }
}
