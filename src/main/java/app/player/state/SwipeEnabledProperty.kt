/*
 * Exposes a shared reference to the PlayerUiState.swipeEnabled property.
 */
package app.player.state

internal object SwipeEnabledProperty {
    val instance = PlayerUiState::swipeEnabled
}
