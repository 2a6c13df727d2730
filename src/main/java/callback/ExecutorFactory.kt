/*
 * Builds the disk log operator from AppContext's lazyExecutor and lazyPerformanceSource values
 * plus ValueHolder's app context; either cast throws if mistyped.
 */
package callback

import common.TypedDelegate as ValueHolder
import app.logs.DiskLogCache
import app.logs.LogsFileDiskOperator
import java.util.concurrent.Executor

object ExecutorFactory : () -> LogsFileDiskOperator {
    override fun invoke(): LogsFileDiskOperator =
        LogsFileDiskOperator(
            AppContext.lazyExecutor.value as Executor,
            AppContext.lazyPerformanceSource.value as DiskLogCache,
            ValueHolder.getAppContext()
        )
}
