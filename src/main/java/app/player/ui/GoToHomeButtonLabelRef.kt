/*
 * Exposes PlayerUiState's goToHomeButtonLabel as a property reference, usable as a getter
 * function.
 */
package app.player.ui

internal val goToHomeButtonLabelRef = PlayerUiState::goToHomeButtonLabel
