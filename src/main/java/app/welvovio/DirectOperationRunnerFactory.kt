package app.welvovio

/**
 * Each invocation returns a new runner that executes operations on the caller's thread.
 */
internal object DirectOperationRunnerFactory : () -> ExecMode {
    override fun invoke(): ExecMode = DirectOperationRunner()
}
