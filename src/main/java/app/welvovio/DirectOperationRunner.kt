package app.welvovio

/**
 * Executes operations directly on whatever thread calls it.
 */
class DirectOperationRunner : ExecMode {
    override fun execute(operation: () -> Unit) {
        operation()
    }

    /**
     * Runs inline on the caller's thread, so exceptions reach the caller directly.
     */
    override fun <T> executeForResult(operation: () -> T): T {
        return operation()
    }
}
