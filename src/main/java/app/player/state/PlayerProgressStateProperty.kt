/*
 * Exposes a shared reference to the PlayerUiState.playerProgressState property.
 */
package app.player.state

internal object PlayerProgressStateProperty {
    val instance = PlayerUiState::playerProgressState
}
