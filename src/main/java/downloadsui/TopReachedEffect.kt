/*
 * Reports whether a lazy list shows its first item, each time that changes.
 */
package downloadsui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * snapshotFlow skips repeated values, so only changes are reported.
 */
suspend fun topReachedEffect(
    listState: LazyListState,
    onTopReachedState: State<(Boolean) -> Unit>,
) = snapshotFlow { listState.firstVisibleItemIndex == 0 }
    .collectLatest { onTopReachedState.value(it) }
