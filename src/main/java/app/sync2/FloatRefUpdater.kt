package app.sync2

import app.flow4.FocusTarget
import kotlin.jvm.internal.Ref

internal class FloatRefUpdater(
    private val target: Ref.FloatRef,
    private val mode: Int,
) : (FocusTarget, Float) -> Unit {
    /**
     * p1 is flushed before p2 is stored in the shared cell.
     */
    override fun invoke(p1: FocusTarget, p2: Float) {
        p1.flush()
        target.element = p2
    }
}
