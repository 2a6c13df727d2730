/*
 * Lets a draggable element join nested scrolling, acting only while enabled. Scroll left over by a
 * child is dispatched into its state, and leftover fling velocity starts a fling.
 */
package app.sync2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

class NestedFlingConnection(
    val draggableState: ScrollLogic,
    var enabled: Boolean,
) : NestedScrollConnection {
    override suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity,
    ): Velocity {
        return if (enabled) {
            // While a fling is already running nothing is consumed here.
            val remaining = if (!draggableState.isFlinging) {
                draggableState.fling(available)
            } else {
                Velocity.Zero
            }
            // Reports available minus what fling returned: with 800 available and 300 returned,
            // 500 is reported.
            available - remaining
        } else {
            Velocity.Zero
        }
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset = if (enabled && !draggableState.state.isBusy()) {
        // Skipped while the state is busy; the delta is projected onto the axis,
        // direction-adjusted, dispatched, and the consumed amount is adjusted back and turned into
        // an Offset.
        draggableState.toOffset(
            draggableState.applyDirection(
                draggableState.state.dispatchDelta(
                    draggableState.applyDirection(draggableState.toAxis(available)),
                ),
            ),
        )
    } else {
        Offset.Zero
    }
}
