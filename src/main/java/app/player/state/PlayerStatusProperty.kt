/*
 * Exposes a shared reference to the PlayerUiState.playerStatus property.
 */
package app.player.state

internal object PlayerStatusProperty {
    val instance = PlayerUiState::playerStatus
}
