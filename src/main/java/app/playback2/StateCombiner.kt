package app.playback2

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll

/**
 * Used with transformLatest, so a newly set inner flow cancels forwarding from the previous one.
 */
class StateCombiner<T>(private val variant: Int) : suspend (FlowCollector<T>, StateFlow<T>) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<T>, state: StateFlow<T>) {
        // Every variant forwards the values of the latest inner state flow
        flowCollector.emitAll(state)
    }
}
