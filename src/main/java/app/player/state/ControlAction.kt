/*
 * Wraps one player.PlayerAction as a PlayerUpdate, so equality compares that action.
 */
package app.player.state

internal data class ControlAction(
    val action: player.PlayerAction,
) : PlayerUpdate()
