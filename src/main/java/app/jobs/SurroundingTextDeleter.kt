/*
 * Returns a function chosen by type that uses the two integers differently. Type 0 builds a Loaded
 * state. Type 1 tests whether a text span lies inside [beforeLength, afterLength]. Type 2 moves
 * audio track items from one content position to another in SQLite. Any other type deletes up to
 * beforeLength code points before the selection and afterLength after it, treating a surrogate
 * pair as one.
 */
package app.jobs

import androidx.sqlite.SQLiteConnection
import app.textinput.buffer.TextEditBuffer
import app.textinput.checks.Checks
import app.textinput.edit.TextEditing
import app.textinput.range.SelectionRange
import app.textspan.TextSpan

internal fun SurroundingTextDeleter(
    beforeLength: Int,
    afterLength: Int,
    type: Int
): (Any) -> Any? {
    when (type) {
        0 -> return { _ ->
            Loaded(beforeLength, afterLength, afterLength, PdfViewMode.NORMAL)
        }
        1 -> return { value ->
            val span = value as TextSpan
            span.start >= beforeLength && span.start + span.length <= afterLength
        }
        2 -> return { value ->
            val connection = value as SQLiteConnection
            // Rows at position afterLength get position beforeLength, and the finally block closes
            // the statement even if binding or stepping throws.
            val statement = connection.prepare("UPDATE audio_track_item SET content_position = ? WHERE content_position = ?")
            try {
                statement.bindLong(1, beforeLength.toLong())
                statement.bindLong(2, afterLength.toLong())
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
        else -> return { value ->
            val buffer = value as TextEditBuffer
            // For a negative length, the matching loop below runs zero times, so nothing on that
            // side is deleted.
            if (beforeLength < 0 || afterLength < 0) {
                Checks.reportIllegalArgument(
                    "Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were $beforeLength and $afterLength respectively."
                )
            }
            // Count chars before the cursor, treating a surrogate pair as one code point.
            var charsBefore = 0
            // Each pass widens by one char, or by two when the two chars before the boundary form
            // a surrogate pair. For "a😀b" with the cursor at 4 and beforeLength 2, pass one takes
            // "b" (1) and pass two takes the emoji (3).
            for (index in 0 until beforeLength) {
                val next = charsBefore + 1
                // Once one more char would reach the start of the text, everything before the
                // cursor is taken.
                if (SelectionRange.start(buffer.selection) <= next) {
                    charsBefore = SelectionRange.start(buffer.selection)
                    break
                }
                val lead = buffer.text[SelectionRange.start(buffer.selection) - next - 1]
                val trail = buffer.text[SelectionRange.start(buffer.selection) - next]
                if (Character.isHighSurrogate(lead) && Character.isLowSurrogate(trail)) {
                    charsBefore += 2
                } else {
                    charsBefore = next
                }
            }
            // Count chars after the cursor the same way.
            var charsAfter = 0
            for (index in 0 until afterLength) {
                val next = charsAfter + 1
                // Once one more char would reach the end of the text, everything after the
                // selection end is taken.
                if (SelectionRange.end(buffer.selection) + next >= buffer.text.length) {
                    charsAfter = buffer.text.length - SelectionRange.end(buffer.selection)
                    break
                }
                val lead = buffer.text[SelectionRange.end(buffer.selection) + next - 1]
                val trail = buffer.text[SelectionRange.end(buffer.selection) + next]
                if (Character.isHighSurrogate(lead) && Character.isLowSurrogate(trail)) {
                    charsAfter += 2
                } else {
                    charsAfter = next
                }
            }
            // The text after the selection is deleted first, so the text before the selection
            // start stays where it was for the second delete.
            TextEditing.delete(buffer, SelectionRange.end(buffer.selection), SelectionRange.end(buffer.selection) + charsAfter)
            TextEditing.delete(buffer, SelectionRange.start(buffer.selection) - charsBefore, SelectionRange.start(buffer.selection))
            Unit
        }
    }
}
