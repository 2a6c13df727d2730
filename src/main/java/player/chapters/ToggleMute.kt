/*
 * Mute-toggle command value; equal sources make equal instances.
 */
package player.chapters

import app.util2.CursorUtil

data class ToggleMute(
    val interactionSource: String = "full"
) : CursorUtil()
