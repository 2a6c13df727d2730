/*
 * Produces an updated copy of a player state with a new playback speed and a new list of speed
 * options. Which state type it handles is fixed at construction, and the caller's argument order
 * picks it. invoke never mutates its input; it returns a copy, which the caller must store.
 */
package app.player.ui

import app.player2.VideoPlayerUiState

import controls.PlayerControlsState
import playback.PlaybackSpeed
import playback.PlaybackSpeedUpdates

// kind 0 updates the video player UI state, any other kind updates the controls state.
class StateUpdater private constructor(
    private val kind: Int,
    private val playerSpeed: PlaybackSpeed,
    private val list: ArrayList<Any?>,
) : (Any?) -> Any? {
    /**
     * Passing the speed first selects kind 1, the PlayerControlsState path.
     */
    constructor(playerSpeed: PlaybackSpeed, list: ArrayList<Any?>) : this(1, playerSpeed, list)

    /**
     * Passing the list first selects kind 0, the VideoPlayerUiState path.
     */
    constructor(list: ArrayList<Any?>, playerSpeed: PlaybackSpeed) : this(0, playerSpeed, list)

    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                val currentState = p1 as VideoPlayerUiState

                currentState.copy(
                    playerSettings = currentState.playerSettings.copy(playerSpeed = playerSpeed),
                    playerSpeedOptions = list,
                )
            }
            else -> {
                val controlsState = p1 as PlayerControlsState

                // The speed goes through PlaybackSpeedUpdates.applySpeed instead of being assigned
                // to a field. The same list instance is shared with the new state, not copied.
                controlsState.copy(
                    speedSettings = PlaybackSpeedUpdates.applySpeed(controlsState.speedSettings, playerSpeed),
                    speedOptions = list,
                )
            }
        }
}
