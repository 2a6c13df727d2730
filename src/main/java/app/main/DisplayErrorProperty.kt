/*
 * Holds a property reference to PlayerUiState's displayError, private to this file.
 */
package app.main

import app.player.ui.PlayerUiState

private object DisplayErrorProperty {
    val DISPLAY_ERROR = PlayerUiState::displayError
}
