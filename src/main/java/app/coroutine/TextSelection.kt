/*
 * Holds the two selection ends and a crossed flag, and toString prints them under the name
 * Selection.
 */
package app.coroutine

import app.coroutine.a0_2

data class TextSelection(
    val start: a0_2,
    val end: a0_2,
    val handlesCrossed: Boolean,
) {
    override fun toString(): String =
        "Selection(start=$start, end=$end, handlesCrossed=$handlesCrossed)"
}
