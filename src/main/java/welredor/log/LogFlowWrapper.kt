/*
 * Wraps an upstream flow and, depending on kind, filters or limits what reaches the collector.
 * Kinds 0 and 1 and the default hand each value to ThresholdCollector in modes 0, 1 and 2, with
 * priority as the threshold. Kinds 2 and 3 count passed values in a Ref.IntRef created inside each
 * collect call, so every new collection starts counting from zero.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package welredor.log

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

internal class LogFlowWrapper(
    private val upstream: Flow<Any?>,
    private val priority: Int,
    private val kind: Int
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> upstream.collect(ThresholdCollector(collector, priority, 0))
            1 -> upstream.collect(ThresholdCollector(collector, priority, 1))
            2 -> {
                val flowState: Ref.IntRef
                flowState = Ref.IntRef()
                upstream.collect { value ->
                    val currentPriority = flowState.element
                    // Values pass while the count is at most priority, so priority 2 passes three
                    // values and drops the rest. The upstream keeps being collected; it is never
                    // cancelled.
                    if (currentPriority > priority) {
                        return@collect
                    }
                    collector.emit(value)
                    flowState.element = currentPriority + 1
                }
            }
            3 -> {
                // Stops the upstream once [priority] values have been passed on
                val owner: Any?
                val flowState2: Ref.IntRef
                // A fresh owner object for each collection lets the catch block recognise its own
                // abort.
                owner = Any()
                flowState2 = Ref.IntRef()
                try {
                    upstream.collect { value ->
                        val count = flowState2.element + 1
                        flowState2.element = count
                        if (count <= priority) {
                            collector.emit(value)
                        }
                        if (count >= priority) {
                            // With priority 2, values one and two are emitted and the abort
                            // follows the second; with priority 0 or less, the first value is
                            // dropped and the abort follows at once.
                            throw AbortFlowException(owner)
                        }
                    }
                } catch (ex: AbortFlowException) {
                    // Aborts raised by other operators with different owners are rethrown, so only
                    // this collection's own stop is swallowed.
                    if (ex.owner !== owner) throw ex
                }
            }
            else -> upstream.collect(ThresholdCollector(collector, priority, 2))
        }
    }
}
