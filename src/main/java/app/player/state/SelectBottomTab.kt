/*
 * Player action that carries the bottom tab to select.
 */
package app.player.state

data class SelectBottomTab(val tab: PlayerTab) : PlayerAction()
