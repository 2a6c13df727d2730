/*
 * Seek-back command value whose interaction source defaults to "full".
 */
package player.chapters

import app.util2.CursorUtil

data class SeekBack(
    val interactionSource: String = "full"
) : CursorUtil()
