/*
 * Maps an integer kind to one of four shared layout callbacks. Kinds 0 and 3 cast the scope to a
 * semantics scope and set its traversal index. Kinds 1 and 2 cast it to a constrain scope and pass
 * one horizontal anchor, then top and bottom, each with the matching anchor from its refs, to
 * helper calls.
 */
package app.player.screen

/**
 * The kind is fixed at construction and checked on every invoke; a scope of the wrong type for the
 * kind makes the cast throw ClassCastException.
 */
class LayoutLambda(val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(scope: Any?) {
        when (kind) {
            // Every kind other than the two constraint kinds sets a semantics value.
            !in 1..2 -> {
                // Kind 0 gives index -2, and kind 3 or any other value outside 1..2 gives -1; for
                // example, kind 5 also sets -1.
                semantics.SemanticsHelper.setTraversalIndex(scope as semantics.SemanticsScope, if (kind == 0) -2.0f else -1.0f)
            }
            // Kind 1 uses the start anchor, and kind 2 differs only in using end.
            1 -> {
                val constrainScope = scope as ui.chart.ConstrainScope
                val refs = constrainScope.refs
                com.google.android.gms.internal.measurement.j4.s(constrainScope.start, refs.start)
                com.google.android.gms.internal.measurement.c4_2.s(constrainScope.top, refs.top)
                com.google.android.gms.internal.measurement.c4_2.s(constrainScope.bottom, refs.bottom)
            }
            2 -> {
                val constrainScope = scope as ui.chart.ConstrainScope
                val refs = constrainScope.refs
                com.google.android.gms.internal.measurement.j4.s(constrainScope.end, refs.end)
                com.google.android.gms.internal.measurement.c4_2.s(constrainScope.top, refs.top)
                com.google.android.gms.internal.measurement.c4_2.s(constrainScope.bottom, refs.bottom)
            }
        }
    }

    companion object {
        /**
         * The shared instances cover kinds 0 to 3, so callers can reuse them instead of creating a
         * new callback each time.
         */
        val semanticsMinusTwo = LayoutLambda(0)
        val constrainStart = LayoutLambda(1)
        val constrainEnd = LayoutLambda(2)
        val semanticsMinusOne = LayoutLambda(3)
    }
}
