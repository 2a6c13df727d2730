/*
 * Caption-toggle command value; equal sources make equal instances.
 */
package player.chapters

import app.util2.CursorUtil

data class ToggleCaptions(
    val interactionSource: String = "full"
) : CursorUtil()
