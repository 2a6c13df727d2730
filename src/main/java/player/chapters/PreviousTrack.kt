/*
 * Previous-track command value whose interaction source defaults to "full".
 */
package player.chapters

import app.util2.CursorUtil

data class PreviousTrack(
    val interactionSource: String = "full"
) : CursorUtil()
