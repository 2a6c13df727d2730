/*
 * Works as one function object whose variant picks unrelated behaviour around two integer bounds:
 * building a page window, testing whether a text segment lies inside the bounds, rewriting stored
 * content positions, or measuring text ranges around two offsets.
 */
package app.pdfviewer

import androidx.sqlite.SQLiteConnection
import fl.a_2
import text.Segment
import xl.d_2
import app.handlers2.g0
import zn.p0

class CursorTextRangeAction(
    private val lengthBeforeCursor: Int,
    private val lengthAfterCursor: Int,
    private val variant: Int,
) : Function1<Any?, Any?> {

    /**
     * Each branch casts its argument unchecked, so a caller passing the wrong type for the variant
     * gets a ClassCastException.
     */
    override operator fun invoke(p1: Any?): Any? = when (variant) {
        // The state is ignored; from the document loader this gives, for 12 pages at page 3,
        // PageWindow(12, 3, 3, NORMAL).
        0 -> (p1 as ViewState).let {
            PageWindow(lengthBeforeCursor, lengthAfterCursor, lengthAfterCursor, PagePriority.NORMAL)
        }

        // Both ends are inclusive: with bounds 10 and 20, a segment at 12 of length 8 passes,
        // length 9 fails.
        1 -> (p1 as Segment).let { segment ->
            segment.start >= lengthBeforeCursor && segment.start + segment.length <= lengthAfterCursor
        }

        // Rows whose content_position equals lengthAfterCursor are moved to lengthBeforeCursor.
        2 -> (p1 as SQLiteConnection).let { connection ->
            val statement = connection.prepare("UPDATE audio_track_item SET content_position = ? WHERE content_position = ?")
            // The finally block closes the statement even when binding or step throws.
            try {
                statement.bindLong(1, lengthBeforeCursor.toLong())
                statement.bindLong(2, lengthAfterCursor.toLong())
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }

        else -> (p1 as d_2).let { content ->
            @Suppress("NAME_SHADOWING") val lengthBeforeCursor = lengthBeforeCursor
            @Suppress("NAME_SHADOWING") val lengthAfterCursor = lengthAfterCursor
            // Negative counts are handed to a_2.a before any measuring happens.
            if (lengthBeforeCursor < 0 || lengthAfterCursor < 0) {
                a_2.a("Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were $lengthBeforeCursor and $lengthAfterCursor " +
                        "respectively.")
            }
            val contentString = content.b
            var beforeLength = 0
            // Walks back from the offset p0.g(content.d) up to lengthBeforeCursor code points, so
            // a surrogate pair counts as one step but two chars; from offset 5, three plain chars
            // give 3.
            for (i in 0 until lengthBeforeCursor) {
                // With at most one char left before the walk position, the count is clamped to the
                // whole offset, which also keeps the two index reads below from going negative.
                if (p0.g(content.d) <= beforeLength + 1) {
                    beforeLength = p0.g(content.d)
                    break
                }
                val char1 = contentString[p0.g(content.d) - beforeLength - 2]
                val char2 = contentString[p0.g(content.d) - beforeLength - 1]
                if (char1.isHighSurrogate() && char2.isLowSurrogate()) {
                    beforeLength += 2
                } else {
                    beforeLength++
                }
            }
            // Mirrors the backward walk, moving forward from p0.f(content.d) and clamping to the
            // string end when fewer than two chars remain.
            var afterLength = 0
            for (i in 0 until lengthAfterCursor) {
                if (p0.f(content.d) + afterLength + 1 >= contentString.length) {
                    afterLength = contentString.length - p0.f(content.d)
                    break
                }
                val char1 = contentString[p0.f(content.d) + afterLength]
                val char2 = contentString[p0.f(content.d) + afterLength + 1]
                if (char1.isHighSurrogate() && char2.isLowSurrogate()) {
                    afterLength += 2
                } else {
                    afterLength++
                }
            }
            // The range after p0.f(content.d) is passed before the range ending at
            // p0.g(content.d), both using lengths measured before either call.
            g0.u(content, p0.f(content.d), p0.f(content.d) + afterLength)
            g0.u(content, p0.g(content.d) - beforeLength, p0.g(content.d))
        }
    }
}
