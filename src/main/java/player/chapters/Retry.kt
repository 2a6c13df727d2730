/*
 * Retry command value, its interaction source always supplied by callers.
 */
package player.chapters

import app.util2.CursorUtil

data class Retry(
    val interactionSource: String
) : CursorUtil()
