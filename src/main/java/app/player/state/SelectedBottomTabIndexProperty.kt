/*
 * Exposes a shared reference to the PlayerUiState.selectedBottomTabIndex property.
 */
package app.player.state

internal object SelectedBottomTabIndexProperty {
    val instance = PlayerUiState::selectedBottomTabIndex
}
