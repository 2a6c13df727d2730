/*
 * Builds coroutine blocks that watch a LazyListState through snapshotFlow and report each change
 * in the first visible index or in the scrolling flag. With collectLatest, a still-running
 * onChange is cancelled when a newer value arrives, and the caller must launch the block itself.
 */
package bookmark.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal fun firstVisibleIndexCollector(
    listState: LazyListState,
    onChange: (Int) -> Unit
): suspend CoroutineScope.() -> Unit = {
    snapshotFlow { listState.firstVisibleItemIndex }.collectLatest { onChange(it) }
}

internal fun scrollInProgressCollector(
    listState: LazyListState,
    onChange: (Boolean) -> Unit
): suspend CoroutineScope.() -> Unit = {
    snapshotFlow { listState.isScrollInProgress }.collectLatest { onChange(it) }
}
