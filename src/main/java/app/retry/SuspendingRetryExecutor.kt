/*
 * Runs a delegate for a key and reports each run on a per-key flow taken from a registry. It emits
 * a start event, then a finish event that carries any failure other than cancellation. One atomic
 * counter stamps every event, so the numbers rise across all keys.
 */
package app.retry

import app.execution.ExecutionFailure
import app.execution.RetryDelegate
import app.registry.RegistryOptions
import java.util.concurrent.CancellationException
import kotlinx.atomicfu.atomic

internal class SuspendingRetryExecutor(
    private val delegate: RetryDelegate,
) {
    private val registry = FlowRegistry(RegistryOptions(2), null)
    private val counter = atomic(0L)

    suspend fun execute(key: Any?, input: Any?) {
        val flow = registry.acquire(key)
        try {
            flow.emit(ExecutionStarted(counter.incrementAndGet()))
            // Catches every Throwable, including cancellation, so the finish event is still sent
            // however the delegate ends.
            val failure = try {
                delegate.run(key, input)
                null
            } catch (e: Throwable) {
                e
            }
            // Cancellation is not reported as a failure, but is still propagated
            val reported = if (failure is CancellationException) null else failure
            flow.emit(
                ExecutionFinished(
                    counter.incrementAndGet(),
                    reported?.let { ExecutionFailure(key, input, it) },
                )
            )
            // Cancellation is rethrown only after the finish event is emitted.
            if (failure is CancellationException) throw failure
        } finally {
            // Runs in finally, so the flow is released even if an emit or the delegate throws.
            registry.release(key, flow)
        }
    }

}
