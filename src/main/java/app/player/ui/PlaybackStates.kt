/*
 * The player states beside StoppedState: playing, paused (or ready and not playing) and inactive
 * (idle or buffering, nothing to control yet).
 */
package app.player.ui

object PlayingState : PlayerState() {
    override fun toString(): String = "Playing"
}

object PausedState : PlayerState() {
    override fun toString(): String = "Paused"
}

object InactiveState : PlayerState() {
    override fun toString(): String = "Inactive"
}
