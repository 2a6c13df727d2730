package app.welvovio

/**
 * How cache operations run: inline on the caller's thread or handed to an executor.
 */
interface ExecMode {
    fun execute(operation: () -> Unit)

    fun <T> executeForResult(operation: () -> T): T
}
