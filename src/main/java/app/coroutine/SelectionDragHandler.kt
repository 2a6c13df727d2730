/*
 * Tracks a cursor drag over text through state. d reads the starting offset from the layout,
 * stores it in state.p and state.t, resets the accumulated delta and sets state.s to n1_2.Cursor.
 * e then adds each delta, finds the character under the pointer and reports any caret change
 * through state.c. d must run before e, because e builds its position from the offset d stored. a
 * and c clear s and t.
 */
package app.coroutine

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextRange
import app.coroutine.h2_2
import app.coroutine.y0_2
import app.coroutines4.i2_2
import app.coroutines4.n1_2

class SelectionDragHandler(private val state: h2_2) : i2_2 {

    override fun a() {
        state.s.value = null
        state.t.value = null
    }

    override fun b() {}

    override fun c() {
        state.s.value = null
        state.t.value = null
    }

    override fun d(startOffset: Offset, adjustment: SelectionAnchorStrategy) {
        val rawDragOffset = y0_2.a(state.r(true))
        val coordinates = state.d ?: return
        val layoutResult = coordinates.d() ?: return
        val offset = layoutResult.e(rawDragOffset)
        state.p = offset
        state.t.value = offset
        state.r = Offset.Zero
        state.s.value = n1_2.Cursor
        state.A(false)
    }

    override fun e(delta: Offset) {
        // The delta is added before the null checks, so movement while the layout is missing still
        // counts toward later positions.
        state.r = state.r + delta
        val coordinates = state.d ?: return
        val layoutResult = coordinates.d() ?: return
        val newOffset = state.p + state.r
        state.t.value = newOffset
        val selectable = state.b
        // o() is asserted non-null here; the found point gives a collapsed range, so point 5
        // becomes TextRange(5, 5).
        val point = selectable.d(layoutResult.b(state.o()!!, true))
        val newSelection = TextRange(point, point)
        // Only a changed caret fires haptics, calls the selection callback and stores the range in
        // x.
        if (newSelection != state.t().b) {
            val scopeCoordinates = state.d
            // Haptics fire when there are no coordinates or their q value is true.
            if (scopeCoordinates == null || scopeCoordinates.q.value) {
                val hapticFeedback = state.l
                if (hapticFeedback != null) {
                    (hapticFeedback as gn.c_2).a(9)
                }
            }
            state.c.invoke(h2_2.j(state.t().a, newSelection))
            state.x = newSelection
        }
    }

    override fun onCancel() {}
}
