/*
 * Exposes a shared reference to the PlayerUiState.playerSpeedOptions property.
 */
package app.player.state

internal object PlayerSpeedOptionsProperty {
    val instance = PlayerUiState::playerSpeedOptions
}
