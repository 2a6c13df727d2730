/*
 * Routes storage work for one kind of log to a directory of spans. The constructor's kind fixes
 * the directory selector, the label and the executor queue name. Each operation is built by
 * nesting the directory selector, a span selector and an operation inside a CompositeOperation,
 * then run against the nullable directory. When the directory is null, flush and trim do nothing
 * and executeOperation returns null. The submit and execute methods wrap a lambda and hand it to
 * the shared executor under the queue name for this kind.
 */
package app.dispatch14

import app.aggregation.Aggregator
import app.features.isFeatureEnabled
import app.logging.LogUtils
import app.network5.DirectoryBoundSelector
import app.network5.DirectoryOperation
import app.network5.DirectorySelector
import app.network5.Operation
import app.network5.SimpleSpanSelector
import app.network5.SpanSelector
import app.network5.SpansSelector
import app.reports.Report
import app.tasks.ExecuteTask
import app.threading.TaskExecutor
import app.wrappers.CallableWrapper
import app.wrappers.RunnableWrapper
import java.util.concurrent.FutureTask

// kind 0 stores Belmetor logs, kind 1 stores network logs
class LogStore(
    val executor: TaskExecutor,
    val batcher: LogBatcher,
    val kind: Int,
) {

    /**
     * Assigned in init for every kind, so getDirectorySelector never finds it uninitialized.
     */
    private lateinit var directorySelector: DirectorySelector

    /**
     * While null, flush, trimOldLogs and executeOperation skip all work.
     */
    var directory: ContentFeedState? = null

    private var label = ""

    init {
        // Only kind 1 gets the network selector and label; any other value, such as 2, is set up
        // like kind 0.
        when (kind) {
            1 -> {
                label = "Network logs"
                directorySelector = LogsDirectorySelector(1)
            }

            else -> {
                label = "Belmetor logs"
                directorySelector = LogsDirectorySelector(0)
            }
        }
    }

    /**
     * Kind 0 checks one feature flag; every other kind checks the network logs flag before
     * trimming.
     */
    fun clearIfEnabled() {
        when (kind) {
            0 -> {
                if (isFeatureEnabled("INSTABUG_LOGS")) {
                    trimOldLogs()
                }
            }

            else -> {
                if (isFeatureEnabled("NETWORK_LOGS")) {
                    trimOldLogs()
                }
            }
        }
    }

    fun flush() {
        // The directory operation is applied through the selector to every span that SpansSelector
        // yields via executeOnAll. trimOldLogs instead puts the span selector innermost and makes
        // a single execute call.
        val innerOp = CompositeOperation(getDirectorySelector(), DirectoryOperation(1))
        directory?.let { dir -> CompositeOperation(SpansSelector(1), innerOp).executeOnAll(dir) }
    }

    fun trimOldLogs() {
        val innerOp = CompositeOperation(getDirectorySelector(), DirectoryOperation(2))
        directory?.let { dir -> CompositeOperation(innerOp, SimpleSpanSelector(0)).execute(dir) }
    }

    /**
     * Work runs on the queue named for this kind, so same-kind tasks share it; the FutureTask may
     * be null.
     */
    fun submit(operation: () -> Any?): FutureTask<*>? {
        val name = storeExecutorName()
        return executor.submit(CallableWrapper(operation, 1), name)
    }

    /**
     * Kind 0 builds task code 11 and every other kind builds 12; both carry this store, the
     * selector and the report.
     */
    fun submitReport(report: Report, spanSelector: SpanSelector): FutureTask<*>? = when (kind) {
        0 -> submit(ExecuteTask(11, this, spanSelector, report))
        else -> submit(ExecuteTask(12, this, spanSelector, report))
    }

    fun execute(operation: () -> Any?) {
        val name = storeExecutorName()
        executor.execute(name, RunnableWrapper(operation, 1))
    }

    fun submitAggregator(aggregator: Aggregator, spanSelector: SimpleSpanSelector): FutureTask<*>? =
        submit(ExecuteTask(10, this, aggregator, spanSelector))

    fun runAggregator(aggregator: Aggregator, spanSelector: SpanSelector): Any? =
        executeOperation(AggregateOperation(aggregator), spanSelector)

    /**
     * A null directory and an operation that returns null give the same logged message and the
     * same null result, so callers cannot tell them apart.
     */
    fun executeOperation(operation: Operation, spanSelector: SpanSelector): Any? {
        val innerOp = CompositeOperation(DirectoryBoundSelector(getDirectorySelector()), operation)
        val result = directory?.let { dir -> CompositeOperation(innerOp, spanSelector).execute(dir) }
        if (result == null) {
            LogUtils.log("Operations directory is null (shutdown) or operation exec yielded null", "BELMETOR-Core")
            return null
        }
        return result
    }

    fun label(): String = label

    private fun storeExecutorName(): String = when (kind) {
        0 -> "dh-ibg-logs-store-exec"
        else -> "dh-network-logs-store-exec"
    }

    fun getDirectorySelector() = directorySelector
}
