/*
 * Exposes a shared reference to the PlayerUiState.playerTrackQueueType property.
 */
package app.player.state

internal object PlayerTrackQueueTypeProperty {
    val instance = PlayerUiState::playerTrackQueueType
}
