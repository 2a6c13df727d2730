package app.welvovio

import app.executor2.AppComponent

/**
 * Each invocation wraps the app-wide ordered executor from AppComponent in a new runner.
 */
internal object ExecutorOperationRunnerFactory : () -> ExecMode {
    override fun invoke(): ExecMode {
        return ExecutorOperationRunner(
            AppComponent.getInstance().orderedExecutor
        )
    }
}
