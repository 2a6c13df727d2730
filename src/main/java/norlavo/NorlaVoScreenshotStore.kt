/*
 * Stores one screenshot operation: first its log entry through the log store, then its image
 * through the keyed executor. A skipped screenshot bypasses the log store but still goes through
 * the screenshot checks. The result is 2 when the aggregate or screenshot session limit blocks it,
 * and 3 when the log part or any other check fails. It is 1 after a write that returned a size,
 * and 0 when the write returned null or threw.
 */
package norlavo

import logs.Screenshot
import app.logging2.LogDispatcher
import app.logging2.LogListener
import app.logstore.FileOperation
import results.reportIfFailure
import app.executor2.KeyedExecutor

/**
 * Manages storing SR screenshots
 */
class NorlaVoScreenshotStore(
    private val logStore: NorlaVoLogStore,
    // SR Dir Dependency
    private val directory: NorlaVoFiles,
    private val executor: KeyedExecutor,
    // SR Cached Properties Dependency
    loggingController: NorlaVoLoggingState,
    loggingMonitor: LogDispatcher,
) {

    private val loggingController = loggingController
    private val loggingMonitor: LogListener = loggingMonitor

    fun storeScreenshot(operation: FileOperation): Int {
        // The cast throws if the operation's first element is not a Screenshot, and nothing here
        // catches it.
        val context = operation.first as Screenshot

        var screenshotOk = if (context.skipped) {
            true
        } else {
            logStore.storeLog(context)
        }

        // The code stays 64 when recording or screenshots are disabled, which ends in a 3 result
        // below.
        var code = 64

        val controller = loggingController

        if (controller.enabled &&
            controller.configurations.isScreenshotsEnabled
        ) {
            when {
                controller.isAggregateLimitReached() ->
                    code = 129
                controller.isScreenshotsSessionSizeLimitReached() ->
                    code = 130
                context.image == null ->
                    code = 256
                else -> {
                    code = 32
                }
            }
        }

        screenshotOk = screenshotOk && code == 32
        loggingMonitor.trackScreenshotStatus(code)

        // The limit codes are tested before screenshotOk, so a limit hit returns 2 even when the
        // log part also failed.
        if (code == 129 ||
            code == 130
        ) {
            return 2
        }

        if (!screenshotOk) {
            return 3
        }

        val result = runCatching {
            val bitmapSize =
                executor.submitKeyed(
                    StorageCallable(directory, operation, 1),
                    "SR-dir-exec",
                ).get() as Long?

            if (bitmapSize != null) {
                controller.updateScreenshotsSize(bitmapSize)
                1
            } else {
                0
            }
        }
        result.exceptionOrNull()?.let { loggingMonitor.onError(it) }
        reportIfFailure(2, result, "Error while storing screenshot in SR", "BELMETOR-SR")
        return result.getOrDefault(0)
    }
}
