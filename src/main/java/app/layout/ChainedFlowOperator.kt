/*
 * Flow collectors that each wrap a downstream collector and decide, per value, what to forward.
 * One gates floats on the pager's current page, one drops a fixed number of leading values, and
 * one turns a list of feed items into a single mapped list. Only the skipping collector keeps a
 * count, and it holds that count in a caller-supplied Ref.
 */
package app.layout

import app.feed2.ForYouRepository2
import androidx.compose.foundation.pager.PagerState
import foryou.ForYouApiDataItem
import foryou.ForYouMapper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

private class ChainedFlowOperator(
    private val downstream: FlowCollector<Any?>,
    private val limit: Int,
    val pagerState: PagerState
) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        // Values pass only while the current page equals limit; with limit 3, a value emitted
        // while page 2 is current is dropped.
        if (limit == pagerState.currentPage()) {
            downstream.emit(value)
        }
    }
}

// Drops the first [count] values and forwards the rest.
private class SkipFlowOperator(
    private val skipped: Ref.IntRef,
    private val count: Int,
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The counter lives in a Ref shared with the caller, so it persists across emits. With
        // count 2, the first two values raise it to 2 and are dropped, and the third is forwarded.
        val current = skipped.element
        if (current >= count) {
            downstream.emit(value)
        } else {
            skipped.element = current + 1
        }
    }
}

// Maps every item with its index and forwards the non-null results as one list.
private class IndexedItemMapper(
    private val downstream: FlowCollector<Any?>,
    private val repository: ForYouRepository2,
    private val position: Int
) : FlowCollector<List<ForYouApiDataItem>> {
    override suspend fun emit(value: List<ForYouApiDataItem>) {
        val items = ArrayList<Any>()
        value.forEachIndexed { index, item ->
            val mapped = ForYouMapper.mapItem(item, repository.itemConfig, index, position)
            if (mapped != null) {
                items.add(mapped)
            }
        }
        // Emits exactly once per input list, even when the list is empty or every item maps to
        // null.
        downstream.emit(items)
    }
}
