/*
 * Receives screenshot logs, passes each through the sanitizer and then the processor, and writes
 * the result to the store until the store reports status 2. Logs from sources 2 and 3 are held as
 * a single pending entry instead of being saved at once. The next received log decides whether
 * that entry is saved or dropped, and close() writes any entry still held. Each store result is
 * kept in status, which the saving paths check first. start() obtains a handle from captureFactory
 * once, and close() releases and clears it so start() can run again.
 */
package app.screenshot2

import android.support.v4.media.session.b_2
import anr.PerSessionSettings
import api.CompositeSource
import app.dispatch12.TaggedHandler
import app.error2.CoreUtils
import app.graphql.builder.TypedWrapper
import app.header.ReceiverArgs
import app.header.TraceHeaderFactory
import app.lambdas2.FeatureRequestHelpers
import app.logstore.FileOperation
import app.network.sanitize.PrivacyLogProcessor
import com.bumptech.glide.c_2
import screenshots.Screenshot
import java.util.Arrays
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import norlavo.NorlaVoScreenshotStore

class ScreenshotSaver(
    val configuration: CompositeSource,
    val captureFactory: TraceHeaderFactory,
    val compressor: TaggedHandler,
    val store: NorlaVoScreenshotStore,
    val sanitizer: PrivacyLogProcessor,
    val processor: TypedWrapper,
    val perSessionSettings: PerSessionSettings,
) : AutoCloseable {

    /**
     * Handle returned by captureFactory.capture in start(); released and reset to null in close().
     */
    var executor: AutoCloseable? = null
    /**
     * At most one held log from source 2 or 3, decided by flushPending or written by close().
     */
    var pendingLog: Screenshot? = null
    /**
     * Last store result, null until the first save; a failed save sets 0, and 2 stops all further
     * saving.
     */
    var status: Int? = null

    fun start() {
        val executor = this.executor
        // Only the first call creates the handle; later calls keep it until close() resets the
        // field.
        if (executor == null) {
            this.executor = captureFactory.capture(ReceiverArgs(this))
        }
    }

    fun receive(log: Screenshot) {
        val status = this.status
        if (status == null || status != 2) { // 2: storage limit reached
            try {
                // Runs before sanitizing, so the held log is judged by the raw incoming log even
                // if that log is later dropped.
                flushPending(log)
                val processedLog: Screenshot =
                    sanitizer.transform(log) as Screenshot? ?: return
                val log = processor.process(processedLog) as Screenshot? ?: return

                val logSource = log.source
                // Sources 3 and 2 are held back so that a following source-1 log can replace them.
                if (logSource == 3 || logSource == 2) {
                    pendingLog = log
                    // flushPending may have just hit the limit; close() then skips writing the log
                    // just held, clears it and releases the handle.
                    if (this.status == 2) close()
                } else {
                    saveScreenshot(log)
                    if (this.status == 2) close()
                }
            } catch (throwable: Throwable) {
                val message = FeatureRequestHelpers.formatArgs(
                    arrayOf<Any>(log.source),
                    1,
                    "Failed to receive screenshot log from source: %d",
                    "format(this, *args)"
                )
                val errorMessage = CoreUtils.errorMessage(message, throwable)
                c_2.g(errorMessage, 0, throwable)
                b_2.t("BELMETOR-Core", errorMessage, throwable)
            }
        } else {
            // The held log still goes through flushPending, which clears it; saveScreenshot writes
            // nothing at status 2.
            flushPending(log)
            var message = String.format(
                "Skipped screenshot log: storage limit reached. Log source: %d",
                *Arrays.copyOf(arrayOf(log.source), 1)
            )
            b_2.r("BELMETOR-SR", message)
        }
    }

    fun flushPending(log: Screenshot) {
        val pendingLog = this.pendingLog
        if (pendingLog != null) {
            val attachedDualSingleActivity = log.source == 1

            // The window is the capture delay plus 500 ms: with a 1000 ms delay and a pending
            // timestamp of 10000, a source-1 log at 11000 is within 11500 and drops it, while one
            // at 12000 saves it.
            val startDuration: Int =
                perSessionSettings.captureDelayMs
                    .plus(500)

            // a log of source 1 arriving within the delay replaces the pending one without saving it
            if (!attachedDualSingleActivity || log.timestamp > pendingLog.timestamp + startDuration) {
                saveScreenshot(pendingLog)
            }
        }
        // Cleared in every case, so each held log is considered only once.
        this.pendingLog = null
    }

    fun saveScreenshot(screenshot: Screenshot) {
        val status = this.status
        if (status == null || status != 2) {
            val operation = FileOperation(screenshot, compressor)
            val result = runCatching {
                // Submitted to the store's ordered executor and awaited with get(), so this call
                // blocks until the write ends; a null result counts as 0.
                val future = store.orderedExecutor.submit(
                    { store.storeScreenshot(operation) },
                    "SR-ordered-exec"
                ).get() as Int?
                future ?: 0
            }

            val throwable = result.exceptionOrNull()
            if (throwable != null) {
                val message =
                    CoreUtils.errorMessage(
                        "Something went wrong while saving session replay screenshot",
                        throwable,
                    )
                c_2.g(message, 0, throwable)
                b_2.t(
                    "BELMETOR-Core",
                    message,
                    throwable,
                )
            }

            val processThrowable = result.exceptionOrNull()
            if (processThrowable != null && processThrowable is InterruptedException) {
                // Restores the interrupt flag so an interrupt during the wait is not lost.
                Thread.currentThread().interrupt()
            }

            // On failure status becomes 0, which keeps saving enabled.
            this.status = result.getOrDefault(0)
        }
    }

    override fun close() {
        try {
            pendingLog?.let { log ->
                val status = this.status
                if (status == null || status != 2) {
                    val operation = FileOperation(log, compressor)
                    // Written directly on the calling thread, not through the ordered executor.
                    this.status = store.storeScreenshot(operation)
                }
            }
        } finally {
            // Runs in finally, so the held log is cleared and the handle released even if the
            // final write throws.
            pendingLog = null

            val executor = this.executor
            if (executor != null) {
                when (executor) {
                    is AutoCloseable -> {
                        executor.close()
                    }

                    is ExecutorService -> {
                        if (executor !== ForkJoinPool.commonPool()) {
                            var terminated = executor.isTerminated
                            if (!terminated) {
                                executor.shutdown() // Disable new tasks from being submitted and do not stop running tasks.

                                var interrupted = false
                                while (!terminated) try {
                                    terminated = executor.awaitTermination(1, TimeUnit.DAYS)
                                } catch (ok: InterruptedException) {
                                    if (!interrupted) {
                                        executor.shutdownNow() // Cancel currently executing tasks.
                                        interrupted = true
                                    }
                                }

                                if (interrupted) {
                                    Thread.currentThread().interrupt()
                                }
                            }
                        }
                    }

                    else -> {
                        throw IllegalArgumentException()
                    }
                }
            }
            // Reset so that a later start() creates a new handle.
            this.executor = null
        }
    }
}
