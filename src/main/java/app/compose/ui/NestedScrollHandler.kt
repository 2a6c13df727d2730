/*
 * Bridges nested scrolling to a float state held by another object. Drag deltas are passed to that
 * state before the child scrolls (negative deltas only) and after it (either sign), and fling
 * velocity is handed on. Each callback branches on kind, which the constructor fixes: kind 0 works
 * through an h80_2, and kind 1 works through a Delayer's state on y with a Float callback.
 * Consumed scroll is reported as the change in the state's stored float, so the child only sees
 * what the state did not take.
 */
package app.compose.ui

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import app.lambdas2.Delayer
import com.google.android.gms.internal.ads.h80_2

class NestedScrollHandler : NestedScrollConnection {
    /**
     * Either 0 or 1; decides how orientation and target are cast in every callback.
     */
    val kind: Int
    /**
     * Holds Orientation.Vertical for kind 0 but the Delayer for kind 1, so it is only an
     * Orientation in kind 0.
     */
    val orientation: Any
    val target: Any

    /**
     * Kind 1: scroll goes to b.state along y and fling velocity goes to c.
     */
    constructor(b: Delayer, c: (Float) -> Unit) {
        kind = 1
        Orientation.Vertical
        orientation = b
        target = c
    }

    /**
     * Kind 0: with this constructor the axis is always vertical, so available.y is the value read.
     */
    constructor(c: h80_2) {
        kind = 0
        target = c
        orientation = Orientation.Vertical
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        var l1 = Offset.Zero
        val b = orientation
        when (kind) {
            0 -> {
                val old = if (b == Orientation.Horizontal) available.x else available.y
                // Only a negative drag delta is taken before the child; other sources pass through
                // untouched.
                if (old < 0.0f && source == NestedScrollSource.Drag) {
                    val c1 = target as h80_2
                    val next = c1.h(old)
                    val component2State = c1.k as MutableFloatState
                    // A NaN stored value counts as 0, so the first delta is measured from zero.
                    // Example: stored 10 and h(-5) returns 7, so (0, -3) is consumed on the
                    // vertical axis.
                    val old2 = if (component2State.floatValue.isNaN()) 0.0f else component2State.floatValue
                    component2State.floatValue = next
                    l1 = packHorizontal(next - old2)
                }
            }

            else -> {
                val cJava = Orientation.Vertical
                val old = available.y
                if (old < 0.0f && source == NestedScrollSource.Drag) {
                    val md = b as Delayer
                    val next = md.state.i(old)
                    val component2State = md.state.k as MutableFloatState
                    val old2 = if (component2State.floatValue.isNaN()) 0.0f else component2State.floatValue
                    component2State.floatValue = next
                    // Reports the state's change on y alone, whatever b holds.
                    l1 = packVertical(next - old2)
                }
            }
        }
        return l1
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        var l2 = Offset.Zero
        val b = orientation
        when (kind) {
            0 -> {
                // After the child scrolls, any leftover drag of either sign is offered to the
                // state.
                if (source == NestedScrollSource.Drag) {
                    val delta = if (b == Orientation.Horizontal) available.x else available.y
                    val c1 = target as h80_2
                    val next = c1.h(delta)
                    val c2State = c1.k as MutableFloatState
                    val old = if (c2State.floatValue.isNaN()) 0.0f else c2State.floatValue
                    c2State.floatValue = next
                    l2 = packHorizontal(next - old)
                }
            }

            else -> {
                if (source == NestedScrollSource.Drag) {
                    val cJava = Orientation.Vertical
                    val delta = available.y
                    val md = b as Delayer
                    val next = md.state.i(delta)
                    val c2State = md.state.k as MutableFloatState
                    val old = if (c2State.floatValue.isNaN()) 0.0f else c2State.floatValue
                    c2State.floatValue = next
                    l2 = packVertical(next - old)
                }
            }
        }
        return l2
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        when (kind) {
            0 -> {
                var l1 = Velocity.Zero
                val c1 = target as h80_2
                val b = if (orientation == Orientation.Horizontal) available.x else available.y
                val j = c1.j()
                // Velocity is consumed only when it is negative and j() lies above the smallest
                // value in f().a. An empty map gives NaN, and j > NaN is false, so nothing is
                // consumed.
                if (b < 0.0f) {
                    val min = c1.f().a.values.minOrNull()
                    val c2 = min ?: Float.NaN
                    if (j > c2) {
                        c1.l(b)
                        // Returning the whole velocity leaves the child none to fling with.
                        l1 = available
                    }
                }
                return l1
            }

            else -> {
                val cJava = Orientation.Vertical
                val b = available.y
                val md = orientation as Delayer
                val j = md.state.j()
                // Kind 1 compares against g().c() rather than a minimum over values.
                val c = md.state.g().c()
                val l1 = if (b < 0.0f && j > c) {
                    (target as (Float) -> Unit).invoke(b)
                    available
                } else {
                    Velocity.Zero
                }
                return l1
            }
        }
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        when (kind) {
            0 -> {
                // Whatever velocity remains after the child's fling is always passed on and
                // reported as fully consumed.
                val c = target as h80_2
                val b = if (orientation == Orientation.Horizontal) available.x else available.y
                c.l(b)
                return available
            }

            else -> {
                val function1 = target as Function1<Float, Unit>
                val cJava = Orientation.Vertical
                val c = available.y
                function1.invoke(c)
                return available
            }
        }
    }

    // Places the value on the axis matching the orientation, zero on the other.
    fun packHorizontal(f: Float): Offset {
        val b = orientation as Orientation
        val float = if (b == Orientation.Horizontal) f else 0f
        val com2State = if (b == Orientation.Vertical) f else 0f
        return Offset(float, com2State)
    }

    // Places the value on the vertical axis only.
    fun packVertical(f: Float): Offset {
        val orientationVertical = Orientation.Vertical
        val cVertical = Orientation.Vertical
        val float = 0f
        return Offset(float, f)
    }
}
