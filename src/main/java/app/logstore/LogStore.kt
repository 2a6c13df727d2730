/*
 * Runs file operations on one log directory, with the directory selector, label, executor key and
 * feature flag all derived from the mode. Work runs directly through runOperation, or is queued on
 * the mode's named executor: execute enqueues without a result, and submit returns a FutureTask.
 * directory must be assigned first. While it is null, operations become no-ops or return null.
 */
package app.logstore

import app.error2.CoreUtils
import app.executor2.KeyedExecutor
import app.files.HubLog
import app.bridge4.DelegatingHandler
import app.welvovio.OperationCallable
import app.welvovio.OperationRunnable
import app.json.codec.DirectoryMapper
import app.json.codec.JsonFileAction
import app.json.codec.JsonFunction
import app.json.codec.JsonMapper
import app.json.codec.JsonOperator
import app.json.codec.JsonSpanFilter
import app.json.codec.JsonSpanSelector
import app.storage.AgentState
import app.ui.preferences.SwitchLambda
import java.util.concurrent.FutureTask

class LogStore(val executor: KeyedExecutor, val batcher: LogBatcher, mode: Int) {
    private val directorySelector: JsonMapper
    private val label: String
    /**
     * Stays null until a caller assigns it, and every directory-based operation is skipped while
     * it is null.
     */
    var directory: HubDirectory? = null

    // 1 selects the network logs store, any other value the SDK logs store
    val mode = mode

    /**
     * Only mode 1 picks the network selector and label. Mode 0 and any other value, such as 2, get
     * the selector built with 0 and the "Belmetor logs" label.
     */
    init {
        if (mode != 0) {
            if (mode != 1) {
                this.directorySelector = SubdirectoryFactory(0)
                this.label = "Belmetor logs"
            } else {
                this.directorySelector = SubdirectoryFactory(1)
                this.label = "Network logs"
            }
        } else {
            this.directorySelector = SubdirectoryFactory(0)
            this.label = "Belmetor logs"
        }
    }

    fun runOperation(operation: JsonFunction, spanSelector: JsonOperator): Any? {
        // The operation is scoped to the mode's subdirectory and then applied to the spans chosen
        // by spanSelector inside the directory.
        val fileOperation = FileOperation(DirectoryMapper(getDirectorySelector()), operation)
        val op: Any? = this.directory?.let {
            FileOperation(fileOperation, spanSelector).operateOnSpan(it)
        }
        // A missing directory and a null result from the operation are logged with the same
        // message, so callers see null for both.
        if (op == null) {
            HubLog.logMessage(
                "Operations directory is null (shutdown) or operation exec yielded null",
                "BELMETOR-Core"
            )
            return null
        }
        return op
    }

    fun submitReport(
        report: AgentState,
        spanSelector: JsonOperator
    ): FutureTask<*> {
        // Any nonzero mode queues the lambda built with 15, and mode 0 the one built with 14.
        if (mode != 0) {
            return submit(SwitchLambda(15, this, spanSelector, report))
        }
        return submit(SwitchLambda(14, this, spanSelector, report))
    }

    fun submitAggregator(
        aggregator: DelegatingHandler,
        spanSelector: JsonSpanSelector
    ): FutureTask<*> {
        return submit(SwitchLambda(13, this, aggregator, spanSelector))
    }

    fun execute(operation: () -> Any?) {
        // Queues without returning a handle, so the result and any failure stay with the runnable.
        executor.enqueue(getExecutorName(), OperationRunnable(operation, 1))
    }

    fun aggregate(aggregator: DelegatingHandler, spanSelector: JsonOperator): Any? {
        return runOperation(ActionCallback(aggregator), spanSelector)
    }

    fun submit(operation: () -> Any?): FutureTask<*> {
        // Uses the same executor key as execute, so both kinds of work for a mode go to one named
        // queue.
        return executor.submitKeyed(OperationCallable(operation, 1), getExecutorName())
    }

    fun clearAll() {
        val dir = this.directory
        if (dir != null) {
            // Applies the delete-style file action to every span the filter admits, rather than to
            // one selected span.
            FileOperation(
                JsonSpanFilter(1),
                FileOperation(getDirectorySelector(), JsonFileAction(1))
            ).operateOnSpans(dir)
        }
    }

    public fun flushIfEnabled() {
        // Any nonzero mode checks NETWORK_LOGS, and mode 0 checks INSTABUG_LOGS. A disabled flag
        // skips the flush entirely.
        val featureKey = if (mode != 0) "NETWORK_LOGS" else "INSTABUG_LOGS"
        if (!CoreUtils.isFeatureEnabled(featureKey)) {
            return
        }
        flush()
    }

    fun flush() {
        val dir = this.directory
        if (dir != null) {
            FileOperation(
                FileOperation(getDirectorySelector(), JsonFileAction(2)),
                JsonSpanSelector(0)
            ).operateOnSpan(dir)
        }
    }

    fun getExecutorName(): String {
        // Any nonzero mode, not only 1, maps to the network executor name.
        return if (mode != 0) {
            "dh-network-logs-store-exec"
        } else {
            "dh-ibg-logs-store-exec"
        }
    }

    fun getLabel(): String {
        return this.label
    }

    fun getDirectorySelector(): JsonMapper {
        return this.directorySelector
    }
}
