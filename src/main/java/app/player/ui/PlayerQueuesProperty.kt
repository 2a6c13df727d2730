/*
 * Reads the playerQueues value from a PlayerUiState, typed as nullable Any.
 */
package app.player.ui

object PlayerQueuesProperty {
    fun get(o: PlayerUiState): kotlin.Any? = o.playerQueues
}
