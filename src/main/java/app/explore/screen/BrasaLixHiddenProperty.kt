/*
 * Adds an internal Boolean extension property on the player UI state whose getter reads
 * isBrasaLixHidden.
 */
package app.explore.screen

import app.player.ui.PlayerUiState as PlayerState

internal val PlayerState.isBrasaLixHidden: Boolean
  get() = isBrasaLixHidden
