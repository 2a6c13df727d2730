package app.layout

import androidx.compose.runtime.State
import app.feed.list.HomeTabEvent
import app.feed.list.TabClicked
import app.feed.list.TabReselected
import androidx.compose.foundation.lazy.LazyListState
import app.jobs.PageZoomSettled
import channels.ProducingChannel
import coroutines.CoroutineLauncher
import flows.Collector
import indexed.IndexedHandler
import kotlin.collections.IndexedValue

/**
 * Adapts Flow collection to provide different emit handlers based on event types.
 *
 * 0 reports a settled zoom factor, 1 scrolls a list back to the top on tab events,
 * 2 forwards values with their index to a channel and any other value hands them to an [IndexedHandler].
 *
 * @param stateReference Object the emitted values are handed to
 * @param version Index or position passed along with each handled value
 * @param eventType Determines which event handling logic to apply
 */
class FlowCollectorAdapter(
    val stateReference: Any,
    val version: Int,
    val eventType: Int
) : Collector {

    /**
     * Same as the primary constructor, with the first two arguments swapped.
     */
    constructor(version: Int, stateReference: Any, eventType: Int) : this(stateReference, version, eventType)

    override suspend fun emit(value: Any?) {
        when (eventType) {
            0 -> {
                // Handle zoom factor emissions
                val zoomFactor = (value as Number).toFloat()
                @Suppress("UNCHECKED_CAST")
                val callback = (this.stateReference as State<*>).value as (Any) -> Unit

                callback(PageZoomSettled(this.version, zoomFactor))
            }

            1 -> {
                // Handle list scroll events
                val state = this.stateReference as LazyListState
                when (val data = value as HomeTabEvent) {
                    is TabReselected -> {
                        // A reselect of this tab scrolls only if the list can still move back
                        // toward the top.
                        if (data.position == version && state.canScrollBackward()) {
                            state.scrollToItem(0, 0)
                        }
                    }

                    is TabClicked -> {
                        // A click on this tab always scrolls to the first item.
                        if (data.position == this.version) {
                            @Suppress("UNUSED_VARIABLE")
                            val saver = LazyListState.Saver
                            state.scrollToItem(0, 0)
                        }
                    }

                    else -> {}
                }
            }

            2 -> {
                // Handle state flow emissions
                (this.stateReference as ProducingChannel).send(IndexedValue(this.version, value))
                // Yields after each send so other coroutines can run between emissions.
                CoroutineLauncher.yieldNow()
            }

            else -> {
                (this.stateReference as IndexedHandler).handle(this.version, value)
                CoroutineLauncher.yieldNow()
            }
        }
    }
}
