/*
 * Seek-forward command value whose interaction source defaults to "full".
 */
package player.chapters

import app.util2.CursorUtil

data class SeekForward(
    val interactionSource: String = "full"
) : CursorUtil()
