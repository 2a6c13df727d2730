/*
 * Guards and starts a ScrollToItemCollector that reacts to changes in the carousel's maximum
 * scroll value.
 */
package app.collection.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.snapshotFlow
import collectionmodel.CollectionCard

/**
 * Collects changes of the carousel's scroll state while there are items and it is enabled.
 *
 * Invoke the [run] function wrapped in a LaunchedEffect.
 */
internal class ScrollToItemOnChange(
    private val itemCount: Int,
    private val enabled: Boolean,
    private val scrollState: ScrollState,
    private val items: List<CollectionCard>,
    private val offset: Float,
    private val selectedIds: Set<String>,
    private val onScrolled: (Float) -> Unit,
) {
    suspend fun run() {
        // Both guards return before the collector is built, so an empty or disabled carousel never
        // observes the scroll state.
        if (itemCount == 0) return
        if (!enabled) return
        val handler = ScrollToItemCollector(
            scrollState,
            items,
            itemCount,
            offset,
            selectedIds,
            onScrolled,
        )
        // snapshotFlow emits the current maxValue and then each change, and collect does not
        // return, so run suspends until its coroutine is cancelled.
        snapshotFlow { scrollState.maxValue }
            .collect(handler)
    }
}
