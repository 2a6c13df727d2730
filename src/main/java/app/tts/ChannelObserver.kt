package app.tts

import kotlinx.coroutines.CoroutineScope
import ni1.v_2

// Shared body of two coroutine lambdas of ChannelStore, chosen by kind.
class ChannelObserver(
    private val store: ChannelStore,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Only kind 0 observes source updates; every other kind collects uiState.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> v_2.s(store.source.updates, 1).collect(ManagerCollector(store, 1))
            else -> store.uiState.collect(UiStateCollector)
        }
    }
}
