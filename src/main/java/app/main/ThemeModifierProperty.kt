/*
 * Exposes PlayerState's themeModifier getter as a reusable property reference.
 */
package app.main

import app.player.ui.PlayerUiState as PlayerState

internal val themeModifierProperty = PlayerState::themeModifier
