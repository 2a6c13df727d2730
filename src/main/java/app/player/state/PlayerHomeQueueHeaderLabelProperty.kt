/*
 * Exposes a shared reference to the PlayerUiState.playerHomeQueueHeaderLabel property.
 */
package app.player.state

internal object PlayerHomeQueueHeaderLabelProperty {
    val instance = PlayerUiState::playerHomeQueueHeaderLabel
}
