/*
 * Routes vertical nested-scroll input to two functions. transform handles drag deltas: upward
 * drags before the child scrolls and downward leftovers after it. flingAction receives every
 * pre-fling velocity. The x component of every consumed result is zero.
 */
package ui.pullrefresh

import androidx.compose.ui.unit.Velocity
import app.geometry.Offset
import app.nestedscroll.NestedScrollConnection
import app.nestedscroll.NestedScrollSource
import app.sync2.FlingScope
import app.ui.foryou.ReceiverDispatchFunction

class FlingScrollConnection(
    private val transform: ReceiverDispatchFunction,
    private val flingAction: FlingScope
) : NestedScrollConnection {
    /**
     * Only upward drags are taken here, meaning drag-sourced input with negative y. Other sources
     * and a y of zero or more consume nothing.
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
        if (source == NestedScrollSource.Drag && available.y < 0) {
            Offset(0f, transform(available.y))
        } else Offset.Zero

    /**
     * Runs for every fling, in either direction. Whatever flingAction returns becomes the consumed
     * y velocity.
     */
    override suspend fun onPreFling(available: Velocity): Velocity =
        Velocity(0f, flingAction(available.y))

    /**
     * Only a positive y left over after the child has scrolled, from a drag, is handed to
     * transform. A zero or negative leftover consumes nothing.
     */
    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset =
        if (source == NestedScrollSource.Drag && available.y > 0) Offset(
            0f,
            transform(available.y)
        ) else Offset.Zero
}
