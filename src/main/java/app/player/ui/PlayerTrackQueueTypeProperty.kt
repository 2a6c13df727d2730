/*
 * Reads the nullable playerTrackQueueType string from a PlayerUiState.
 */
package app.player.ui

object PlayerTrackQueueTypeProperty {
    fun get(o: PlayerUiState): kotlin.String? = o.playerTrackQueueType
}
