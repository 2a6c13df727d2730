/*
 * Player action for seeking forward, tagged with its interaction source string.
 */
package player.unified.component

import player.PlayerAction

data class SeekForward(
    val interactionSource: String,
) : PlayerAction()
