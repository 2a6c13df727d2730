/*
 * Player action for toggling captions, tagged with its interaction source string.
 */
package player.unified.component

import player.PlayerAction

data class ToggleCaptions(
    val interactionSource: String,
) : PlayerAction()
