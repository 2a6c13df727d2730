/*
 * Reads the track state out of a given player state.
 */
package app.feed.events

import app.player.ui.PlayerUiState as PlayerState

object PlayerTrackStateReference {
  fun get(playerState: PlayerState) = playerState.playerTrackState
}
