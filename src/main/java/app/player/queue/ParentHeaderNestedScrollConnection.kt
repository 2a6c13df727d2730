/*
 * Lets the large player's outer list (parent) scroll before the tab's inner list (child): a swipe
 * up first scrolls the outer list until the tabs reach the top, then the inner list; a swipe down
 * scrolls the inner list back to its start first, then the outer list. (The tree's decompiled
 * SheetNestedScrollConnection.java holds the same rule.)
 */
package app.player.queue

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

class ParentHeaderNestedScrollConnection(
    private val parentScrollState: LazyListState,
    private val childScrollState: LazyListState,
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val delta = available.y
        // A negative delta scrolls the lists forward; dispatchRawDelta takes the opposite sign.
        val parentTakes = (delta < 0f && parentScrollState.canScrollForward) ||
            (delta > 0f && !childScrollState.canScrollBackward && parentScrollState.canScrollBackward)
        if (!parentTakes) return Offset.Zero
        val consumed = -parentScrollState.dispatchRawDelta(-delta)
        return Offset(0f, consumed)
    }
}
