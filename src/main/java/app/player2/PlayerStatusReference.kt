package app.player2

/**
 * Reads playerStatus from the given state and keeps no state itself.
 */
object PlayerStatusReference {
    fun get(state: VideoPlayerUiState): VideoPlayerStatus {
        return state.playerStatus
    }
}
