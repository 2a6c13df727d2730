/*
 * Remembers a nested-scroll connection that ties the outer list's header scrolling to the inner
 * list. A new connection is built only when either scroll state instance changes.
 */
package app.player.queue

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

@Composable
fun rememberLargePlayerHeaderNestedScrollConnection(
    parentScrollState: LazyListState,
    childScrollState: LazyListState
): NestedScrollConnection {
    return remember(parentScrollState, childScrollState) {
        ParentHeaderNestedScrollConnection(
            parentScrollState = parentScrollState,
            childScrollState = childScrollState
        )
    }
}
