/*
 * Node that tracks its focus state through a handler and keeps one interop handle. When re-read
 * while focused, it gives up the old handle and takes the newly observed one.
 */
package app.dispatch13

import androidx.compose.foundation.e1_2
import jl.x0_2
import kotlin.jvm.internal.w0
import ng1.b_2
import pn.w1_2
import app.ui.node.j_2
import app.ui.node.l_2
import app.ui.node.m
import app.ui.node.m1_2
import wm.i0_2

class FocusTargetNode : l_2(), m1_2,
    j_2 {

    /**
     * The handler is bound to this node's onFocusStateChange method and registered in init, so it
     * is active from construction.
     */
    val focusStateHandler: i0_2 =
        i0_2(
            0,
            9,
            e1_2(
                2, this, FocusTargetNode::class.java, "onFocusStateChange",
                "onFocusStateChange(Landroidx/compose/ui/focus/FocusState;Landroidx/compose/ui/focus/FocusState;)V", 0,
                27
            )
        )

    var interopHandle: x0_2? = null

    init {
        I0(focusStateHandler)
    }

    // Re-reads the observed container and, while focused, swaps the held handle for it.
    override fun A() {
        // Holder whose a field is read once m.r has run with the block built from it and this
        // node.
        val newHandle = w0(0)
        m.r(this, b_2(25, newHandle, this))
        val newHandleValue = newHandle.a as w1_2?
        val state = focusStateHandler.N0()
        // The handle is swapped only while state.c() is true; otherwise the previously held handle
        // stays as it was.
        if (state.c()) {
            // b() runs on the old handle before a() on the new one, and a null observed value
            // leaves interopHandle null.
            interopHandle?.b()
            val handle: x0_2?
            if (newHandleValue != null) {
                handle = newHandleValue as x0_2
                handle.a()
            } else {
                handle = null
            }
            interopHandle = handle
        }
    }
}
