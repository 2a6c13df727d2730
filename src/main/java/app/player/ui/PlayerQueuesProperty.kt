package app.player.ui

object PlayerQueuesProperty {
    /**
     * Returns the state's queues unchanged, including null.
     */
    fun get(o: PlayerState): kotlin.Any? = o.playerQueues
}
