/*
 * Runs one of three suspend jobs chosen by kind. Kind 0 asks the owner to refresh, and kind 1
 * waits for initialization and then passes coordinator updates to a collector. Any other kind
 * returns a store state.
 */
package app.sync3

import app.collectors.StoreCollector
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer

class StoreRefresher(
    private val owner: ItemsSource,
    private val kind: Int,
) {
    suspend operator fun invoke(scope: Any?): Any? = when (kind) {
        0 -> {
            owner.dispatchRefresh()
            Unit
        }
        1 -> {
            owner.initializer.completion.await()
            // Conflated buffering keeps only the newest update while the collector is busy.
            owner.coordinator.updates.buffer(Channel.CONFLATED).collect(StoreCollector(owner, 28))
            Unit
        }
        else -> {
            val cache = owner.cache
            // A state that is already final is returned without reading again.
            if (cache.currentState is CollectionState) {
                cache.currentState
            } else {
                val error = try {
                    owner.awaitReady()
                    null
                } catch (e: Throwable) {
                    e
                }
                // A failure while waiting is returned as a StopReason with code -1 instead of
                // being thrown.
                if (error != null) StopReason(-1, error) else owner.readState(false)
            }
        }
    }
}
