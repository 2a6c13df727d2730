package app.welvovio

import app.executor2.KeyedExecutor

/**
 * Executes operations using the app's ordered KeyedExecutor.
 */
class ExecutorOperationRunner(
    private val executor: KeyedExecutor
) : ExecMode {

    /**
     * Both methods use the same key, so fire-and-forget and result-returning tasks are ordered
     * against each other.
     */
    override fun execute(operation: () -> Unit) {
        // Submit as a keyed task to preserve ordering semantics
        executor.executeKeyed("early-crashes-cache-op-exec", OperationRunnable(operation, 0))
    }

    override fun <T> executeForResult(operation: () -> T): T {
        // Waits for the keyed task to finish and returns its result.
        val future = executor.submitKeyed(OperationCallable(operation,0), "early-crashes-cache-op-exec")
        // Blocks the calling thread until the keyed task completes.
        return future.get()
    }
}
