/*
 * Presents a getter as a StateFlow: every read calls onValue, and each collector receives the
 * current value first, then a fresh onValue result whenever updates emits.
 */
package app.cache2

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ComputedFlow<T>(
    private val onValue: () -> T,
    private val updates: Flow<T>

) : StateFlow<T> {
    override suspend fun collect(collector: FlowCollector<T>): Nothing = coroutineScope {
        collector.emit(onValue())
        // The value emitted by updates is ignored; only the signal matters.
        updates.collect { collector.emit(onValue()) }
        // collect must never return, so after updates completes this suspends until cancellation.
        awaitCancellation()
    }

    override val replayCache: List<T>
        get() = listOf(onValue())

    override val value: T
        get() = onValue()
}
