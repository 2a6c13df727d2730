/*
 * Exposes PlayerUiState's playerConfig as a property reference, usable as a getter function.
 */
package app.player.ui

internal val playerConfigRef = PlayerUiState::playerConfig
