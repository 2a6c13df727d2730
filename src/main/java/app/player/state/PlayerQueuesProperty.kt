/*
 * Exposes a shared reference to the PlayerUiState.playerQueues property.
 */
package app.player.state

internal object PlayerQueuesProperty {
    val instance = PlayerUiState::playerQueues
}
