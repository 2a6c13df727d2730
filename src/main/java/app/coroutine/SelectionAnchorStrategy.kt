/*
 * Builds a TextSelection from a z0_2 input according to mode. Mode 0 takes the raw ends as they
 * are, and mode 1 passes those same ends through l1.j. Modes 2 and 3 hand off to l1.a with
 * different d0_2 values. Any other mode recomputes only the moving end of the cached selection.
 */
package app.coroutine

import app.coroutine.a0_2
import app.coroutine.d0_2
import app.coroutine.j_2
import app.coroutine.l1
import app.coroutine.z0_2

class SelectionAnchorStrategy(private val mode: Int) {

    fun resolve(sel: z0_2): TextSelection {
        return when (mode) {
            0 -> TextSelection(
                start = sel.k().a(sel.k().c),
                end = sel.j().a(sel.j().d),
                handlesCrossed = sel.f() == j_2.CROSSED,
            )
            1 -> {
                val base = TextSelection(
                    start = sel.k().a(sel.k().c),
                    end = sel.j().a(sel.j().d),
                    handlesCrossed = sel.f() == j_2.CROSSED,
                )
                l1.j(base, sel)
            }
            2 -> l1.a(sel, d0_2.c)
            3 -> l1.a(sel, d0_2.b)
            else -> resolveLongPress(sel)
        }
    }

    private fun resolveLongPress(sel: z0_2): TextSelection {
        // With no cached selection this falls back to the same result as mode 2.
        val cached = sel.h() ?: return l1.a(sel, d0_2.c)
        val cachedEnd = cached.end
        val cachedStart = cached.start
        val previous: a0_2
        val adjusted: a0_2
        val startRef: a0_2
        val endRef: a0_2
        // sel.a() picks which end moves: when true the start is recomputed from sel.k(), otherwise
        // the end from sel.j().
        if (sel.a()) {
            adjusted = l1.d(sel, sel.k(), cachedStart)
            previous = cachedStart
            startRef = adjusted
            endRef = cachedEnd
        } else {
            adjusted = l1.d(sel, sel.j(), cachedEnd)
            previous = cachedEnd
            startRef = cachedStart
            endRef = adjusted
        }
        // The moved handle did not change: keep the previous selection.
        if (adjusted == previous) return cached
        // The ends count as crossed when the input says so, or when it is collapsed and the
        // start's b is greater than the end's, for example start 7 and end 3.
        val crossed = sel.f() == j_2.CROSSED ||
            (sel.f() == j_2.COLLAPSED && startRef.b > endRef.b)
        return l1.j(TextSelection(startRef, endRef, crossed), sel)
    }
}
