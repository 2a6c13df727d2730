/*
 * Kind 0 collects source directly through a ForwardingFlowCollector around a kind-0 collector. Any
 * other kind first wraps source in BufferedFlow and si1.u.q and then feeds a kind-1 collector,
 * whose emit does nothing.
 */
package banner.ui

import app.podcast3.ForwardingFlowCollector
import flows.BufferedFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import banner.ui.e_2

/**
 * Coroutine body that collects [source] into a [BannerStateCollector] of the same [kind].
 */
internal class BannerStateCollectJob(
    private val source: Flow<Any?>,
    private val owner: e_2,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> source.collect(ForwardingFlowCollector(BannerStateCollector(owner, 0), 1))
            else -> si1.u.q(BufferedFlow(source, 29)).collect(BannerStateCollector(owner, 1))
        }
    }
}
