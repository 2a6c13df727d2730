/*
 * Holds the two selection ends and a crossed flag, and toString prints them under the name
 * Selection.
 */
package app.coroutine

import androidx.compose.foundation.text.selection.Selection

data class TextSelection(
    val start: Selection.AnchorInfo,
    val end: Selection.AnchorInfo,
    val handlesCrossed: Boolean,
) {
    override fun toString(): String =
        "Selection(start=$start, end=$end, handlesCrossed=$handlesCrossed)"
}
