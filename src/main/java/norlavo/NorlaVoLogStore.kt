/*
 * Decides whether one log entry may be stored and, if so, writes it on the "SR-dir-exec" executor
 * key. The shared logging state supplies the on switch, the per-type flags and the limit checks.
 * The resulting code is tracked before any write, and 32 is the only code that lets the write
 * proceed.
 */
package norlavo

import logs.LogEntry
import app.logging2.LogDispatcher
import app.logging2.LogListener
import app.logstore.LogFileOperation
import results.getOrReportError
import app.executor2.KeyedExecutor

/**
 * Manages storing SR logs
 */
class NorlaVoLogStore(
    private val executor: KeyedExecutor,
    // SR Dir Dependency
    private val directory: NorlaVoFiles,
    loggingController: NorlaVoLoggingState,
    loggingMonitor: LogDispatcher,
) {
    private val loggingController = loggingController
    private val loggingMonitor: LogListener = loggingMonitor

    /**
     * Returns true only when the entry passed every check and the write returned a size. Each
     * rejection returns false right after its code is tracked.
     */
    fun storeLog(log: LogEntry): Boolean {
        val controller = loggingController
        val configurations = controller.configurations
        var code: Int

        if (controller.enabled &&
            when (log.type) {
                "IBG_LOG" -> configurations.isSdkLogsEnabled
                "USER_STEP" -> configurations.isUserStepsEnabled
                "NETWORK_LOG" -> configurations.isNetworkLogsEnabled
                "SCREENSHOT" -> configurations.isScreenshotLogsEnabled
                else -> false
            }
        ) {
            // The checks run in this order, so an entry over both the aggregate and session limits
            // reports 129. isOperationsLimitReached, which may restart its window, runs only when
            // both size checks pass.
            when {
                controller.isAggregateLimitReached() ->
                    code = 129
                controller.isLogsSessionSizeLimitReached() ->
                    code = 130
                controller.isOperationsLimitReached() ->
                    code = 131
                else -> {
                    code = 32
                }
            }
        } else {
            code = 64
        }

        loggingMonitor.trackLogStatus(log, code)
        if (code != 32) {
            return false
        }

        // log can be stored
        val result = runCatching {
            // get() blocks until the keyed task finishes. A null size yields false and leaves the
            // counters untouched, while a thrown exception goes to the listener and also yields
            // false.
            val logsSize =
                executor.submitKeyed(
                    StorageCallable(directory, LogFileOperation(log), 1),
                    "SR-dir-exec",
                ).get() as Int?

            if (logsSize != null) {
                controller.updateOperationCount()
                controller.updateLogsSize(logsSize.toLong())
                true
            } else {
                false
            }
        }
        result.exceptionOrNull()?.let { loggingMonitor.onError(it) }
        return result.getOrReportError(false, "Error while storing log in SR")
    }
}
