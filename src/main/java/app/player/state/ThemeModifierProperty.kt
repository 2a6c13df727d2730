/*
 * Exposes a shared reference to the PlayerUiState.themeModifier property.
 */
package app.player.state

internal object ThemeModifierProperty {
    val instance = PlayerUiState::themeModifier
}
