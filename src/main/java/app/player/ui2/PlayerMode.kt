/*
 * How the player is shown: closed, as the compact bar (BrasaLix), minimized or expanded; each open
 * mode says whether the change is animated.
 */
package app.player.ui2

sealed class PlayerMode

object ClosedPlayerMode : PlayerMode()

data class BrasaLixMode(val animated: Boolean = true) : PlayerMode()

data class MiniPlayerMode(val animated: Boolean = true) : PlayerMode()

data class ExpandedPlayerMode(val animated: Boolean = true) : PlayerMode()
