/*
 * Receives session-replay screenshot logs, sanitizes and processes them, and stores them while
 * tracking the storage status that each save returns. Logs from sources 2 and 3 are held as
 * pendingLog and are written only when the next log arrives or on close; logs from other sources
 * are saved at once. A storage status of 2 stops all further saving and closes the processor.
 * Closing resolves the pending log and releases the capture session, which ensureExecutor creates
 * lazily with this processor as its receiver.
 */
package app.norlavo

import app.ads4.EventHandlerAdapter
import app.apm.network.PerSessionSettings
import app.background2.StoreTask
import app.bridge2.Delegate
import app.capturing.CaptureSession
import app.config.ReplayConfigurations
import app.crash.InternalCrashManager
import app.errors.ErrorMessages
import app.logging.BelmetorUtils
import app.pipeline.ScreenshotAndMaskingFilter
import app.screenshotlog.ScreenshotLog
import app.storage.MaskedViewList
import app.tracing.ScreenshotLogReceiver
import app.tracing.TraceProvider
import norlavo.ComponentProvider
import norlavo.ReceivePredicate

class ScreenshotLogProcessor(
    val configuration: ReplayConfigurations,
    val captureFactory: TraceProvider,
    val compressor: EventHandlerAdapter,
    val store: ComponentProvider,
    val sanitizer: ScreenshotAndMaskingFilter,
    val processor: Delegate,
    val perSessionSettings: PerSessionSettings
) : AutoCloseable {
    /**
     * Holds at most one log, and every onLog call resolves it through flushPending first.
     */
    var pendingLog: ScreenshotLog? = null
    var executor: CaptureSession? = null
    /**
     * Null until the first save; the value 2 blocks every later save.
     */
    var storageStatus: Int? = null

    init {
        // the receive predicate is created but not kept
        ReceivePredicate()
    }

    fun onLog(log: ScreenshotLog) {
        // if storage limit is reached we want to skip the newer items
        if (storageStatus != null && storageStatus == 2) {
            flushPending(log)
            BelmetorUtils.logDebug("BELMETOR-SR",
                String.format("Skipped screenshot log: storage limit reached. Log source: %d", log.source)
            )
            return
        }
        val failureMessage = String.format(
            "Failed to receive screenshot log from source: %d", log.source
        )
        runCatching {
            // The earlier pending log is resolved before the new one is examined, so it is stored
            // ahead of the new log.
            flushPending(log)
            (sanitizer.sanitize(log) as ScreenshotLog?)?.let { sanitizedLog ->
                val sourceInfoAddedData = processor.process(sanitizedLog) as ScreenshotLog?
                sourceInfoAddedData?.let {
                    // Sources 3 and 2 replace pendingLog; a log that the sanitizer or processor
                    // turns into null is dropped without being saved.
                    if (it.source == 3 || it.source == 2) {
                        pendingLog = it
                        // it should remain in memory until the next log is received
                        if (storageStatus == 2) {
                            close()
                        }
                    } else {
                        saveScreenshot(it)
                        if (storageStatus == 2)
                            // Once a save reports the limit, close releases the capture session,
                            // and later logs take the early skip path.
                            close()
                    }
                }
            }
        }.onFailure {
            // Failures from flushing, sanitizing or processing are reported as non-fatal and
            // logged, never rethrown.
            val message = ErrorMessages.compose(failureMessage, it)
            InternalCrashManager.reportNonFatalError(message, 0, it)
            BelmetorUtils.logErrorWithThrowable("BELMETOR-Core", message, it)
        }
    }

    fun flushPending(log: ScreenshotLog) {
        pendingLog?.let {
            when {
                // Example: a pending timestamp of 1000 with pendingScreenshotDelay 300 gives a
                // limit of 1800, so a source-1 log at 1800 discards the pending log and one at
                // 1801 saves it; logs from other sources always save it.
                log.source == 1 &&
                        // a source 1 log arriving within the delay plus 0.5s after the pending one drops it
                        log.timestamp <= it.timestamp + (perSessionSettings.pendingScreenshotDelay + 500) -> {}

                else -> {
                    saveScreenshot(it)
                }
            }
        }
        // Cleared in every branch, so a pending log is never resolved twice.
        pendingLog = null
    }

    fun saveScreenshot(log: ScreenshotLog) {
        // if storage limit is reached, we don't save any screenshots
        if (storageStatus == 2)
            return

        // Blocks on the submitted task's result, and a null result counts as status 0.
        val operation = MaskedViewList(log, compressor)
        val result = runCatching {
            (store.orderedExecutor.submit(StoreTask(9, store, operation), "SR-ordered-exec").get() as Int?) ?: 0
        }
        result.exceptionOrNull()?.let {
            val message = ErrorMessages.compose("Something went wrong while saving session replay screenshot", it)
            InternalCrashManager.reportNonFatalError(message, 0, it)
            BelmetorUtils.logErrorWithThrowable("BELMETOR-Core", message, it)
        }
        // Catching InterruptedException clears the thread's interrupt flag, so it is set again for
        // code further up the stack.
        if (result.exceptionOrNull() is InterruptedException) {
            Thread.currentThread().interrupt()
        }
        // A failed save records status 0.
        storageStatus = result.getOrDefault(0)
    }

    @Throws(Exception::class)
    override fun close() {
        try {
            // The pending log is saved directly through store.save rather than the executor,
            // unless the limit has been reached, in which case it is dropped.
            pendingLog?.let { log ->
                if (storageStatus == null || storageStatus != 2) {
                    storageStatus = store.save(MaskedViewList(log, compressor))
                }
            }
        } finally {
            pendingLog = null
            // Clearing the reference after closing lets a later ensureExecutor call create a
            // fresh session.
            executor?.close()
            executor = null
        }
    }

    /**
     * Creates the capture session only when none exists, so repeated calls reuse it until close
     * clears it.
     */
    fun ensureExecutor() {
        if (executor != null) {
            return
        }
        executor = captureFactory.create(
            ScreenshotLogReceiver(this)
        )
    }
}
