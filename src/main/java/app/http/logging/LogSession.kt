/*
 * Collects request and response log lines for one exchange and emits each buffer at most once
 * through the supplied HttpLogger. Two signals set the order: flushRequest completes requestJob,
 * and awaitResponseLog and requestSuspending wait on it, so response text is logged after request
 * text. response() completes responseJob, which gates appendResponse. Atomic field updaters flip
 * the logged flags from 0 to 1, so concurrent calls log each buffer only once.
 */
package app.http.logging

import app.coroutine.CoroutineLauncher

internal class LogSession(val logger: HttpLogger) {

    private val requestBuffer = StringBuilder()

    private val responseBuffer = StringBuilder()

    private val requestJob = CoroutineLauncher.newSignal()

    // Updated only through requestLoggedUpdater; 0 = not logged yet, 1 = logged
    @Volatile
    private var requestLogged = 0

    private val responseJob = CoroutineLauncher.newSignal()

    // Updated only through responseLoggedUpdater; 0 = not logged yet, 1 = logged
    @Volatile
    private var responseLogged = 0

    fun request(message: String) {
        requestBuffer.append(message.trim()).append('\n')
    }

    fun response(message: String) {
        responseBuffer.append(message.trim()).append('\n')
        responseJob.complete()
    }

    suspend fun requestSuspending(message: String) {
        requestJob.await()
        logger.log(message.trim())
    }

    fun flushRequest() {
        val job = requestJob
        // Only the first caller wins the 0-to-1 swap; later calls do nothing.
        if (requestLoggedUpdater.compareAndSet(this, 0, 1)) {
            try {
                val payload = requestBuffer.toString().trim()
                if (payload.isNotEmpty()) {
                    logger.log(payload)
                }
            } finally {
                // Completed in finally, so code waiting on requestJob proceeds even if logging
                // throws.
                job.complete()
            }
        }
    }

    suspend fun appendResponse(message: String) {
        responseJob.await()
        // Appended untrimmed and without a newline, unlike response().
        responseBuffer.append(message)
    }

    suspend fun awaitResponseLog() {
        if (responseLoggedUpdater.compareAndSet(this, 0, 1)) {
            requestJob.await()
            val payload = responseBuffer.toString().trim()
            if (payload.isNotEmpty()) {
                logger.log(payload)
            }
        }
    }

    companion object {
        private val requestLoggedUpdater =
            java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(
                LogSession::class.java,
                "requestLogged",
            )

        private val responseLoggedUpdater =
            java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(
                LogSession::class.java,
                "responseLogged",
            )
    }
}
