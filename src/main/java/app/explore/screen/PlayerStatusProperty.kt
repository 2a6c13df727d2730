/*
 * Exposes the player UI state's playerStatus as a public extension property.
 */
package app.explore.screen

import app.player.ui.PlayerBaseState as PlayerStatus
import app.player.ui.PlayerUiState as PlayerState

val PlayerState.playerStatus: PlayerStatus
  get() = playerStatus
