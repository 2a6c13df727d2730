/*
 * Exposes a player UI state's queue header label through indexing syntax.
 */
package app.player.ui

object PlayerHomeQueueHeaderLabelProperty {
    operator fun get(state: PlayerUiState): String = state.playerHomeQueueHeaderLabel
}
