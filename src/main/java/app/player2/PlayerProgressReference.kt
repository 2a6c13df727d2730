package app.player2

import com.priraro.liskov.player.PlaybackProgressState

/**
 * Reads playerProgressState from the given state and keeps no state itself.
 */
object PlayerProgressReference {
    fun get(state: VideoPlayerUiState): PlaybackProgressState {
        return state.playerProgressState
    }
}
