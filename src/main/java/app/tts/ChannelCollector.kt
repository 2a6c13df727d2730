/*
 * Runs one of three suspend bodies picked by kind: collecting the store's actions in a given
 * scope, emitting a ChannelAction into those actions, or emitting ChannelSignal followed by a flow
 * built from the store's channel loading.
 */
package app.tts

import collectors.ActionCollector
import fallbacks.FallbackBlock
import flows.WrappedFlow
import handlers.StoreHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import loaders.LoadBlock
import mappers.MappedFlow
import ni1.e0_2
import ni1.v_2
import transforms.StoreFlow

// Shared body of three coroutine lambdas of ChannelStore, chosen by kind.
class ChannelCollector(
    private val store: ChannelStore,
    private val kind: Int,
) : suspend (Any?) -> Unit {

    /**
     * The argument's expected type depends on kind, and a mismatch fails at the cast.
     */
    override suspend fun invoke(value: Any?) {
        when (kind) {
            0 -> collectActions(value as CoroutineScope)
            1 -> store.actions.emit(value as ChannelAction)
            else -> emitChannel(value as FlowCollector<Any?>)
        }
    }

    /**
     * Declared Nothing, so it ends only by throwing, for example on cancellation.
     */
    private suspend fun collectActions(scope: CoroutineScope): Nothing {
        store.actions.collect(ActionCollector(11, scope, store))
    }

    private suspend fun emitChannel(collector: FlowCollector<Any?>) {
        // ChannelSignal reaches the collector before any loaded value.
        collector.emit(ChannelSignal)
        // Read once, so the built flow keeps this id.
        val channelId = store.channelId
        val source = WrappedFlow(flow(LoadBlock(1, store, channelId, null)), 2)
        val distinct = v_2.q(MappedFlow(e0_2(source, StoreHandler(store, null, 8), 5), 14))
        val mapped = e0_2(StoreFlow(10, distinct, store), FallbackBlock(3, 3, null))
        // flowOn moves the upstream work onto the store's dispatcher.
        collector.emitAll(mapped.flowOn(store.dispatcher))
    }
}
