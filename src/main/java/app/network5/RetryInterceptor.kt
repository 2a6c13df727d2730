/*
 * Retries a request up to three times after the first attempt when it gets a 5xx, 408, 423, 425 or
 * 429 response or throws an IOException, waiting with jittered exponential backoff in between.
 * Cancellation during a wait stops retrying, returning the last response or rethrowing.
 */
package app.network5

import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import kotlin.random.Random

class RetryInterceptor : Interceptor {
    val sleep = { delay: Long -> Thread.sleep(delay) }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response: Response? = null
        var lastException: IOException? = null

        for (attempt in 0..3) {
            try {
                response?.close() // close previous if retrying
                response = chain.proceed(request)
                if (response.code !in 500..599 && response.code != 408 && response.code != 423 && response.code != 429 && response.code != 425) {
                    return response
                }
                // On the last attempt, or when the wait saw cancellation, the retryable response
                // itself goes back to the caller unclosed.
                if (attempt == 3 || !waitBackoff(chain.call(), attempt)) {
                    return response
                }
            } catch (e: IOException) {
                lastException = e
                response?.close()
                if (attempt == 3 || !waitBackoff(chain.call(), attempt)) {
                    throw e
                }
            }
        }

        throw lastException ?: IOException("Unknown network error")
    }

    // Exponential backoff with +/-25% jitter, sleeping in 100 ms slices so cancellation is noticed
    fun waitBackoff(call: Call, attempt: Int): Boolean {
        // Attempts 0, 1 and 2 give bases of 1000, 2000 and 4000 ms; for attempt 1 the jitter is
        // 500, so the delay falls between 1500 and 2500 ms.
        val baseMs = (1L shl attempt) * 1000
        val jitter = (baseMs * 0.25).toLong()
        val totalDelayMs = (Random.nextLong(-jitter, jitter + 1) + baseMs).coerceAtLeast(0L)
        var remaining = totalDelayMs

        while (remaining > 0 && !call.isCanceled()) {
            val sleepTime = minOf(remaining.toLong(), 100L)
            try {
                sleep(sleepTime)
            } catch (ie: InterruptedException) {
                // Restores the interrupt flag before converting to IOException so callers up the
                // stack still see the interruption.
                Thread.currentThread().interrupt()
                throw IOException("Retry interrupted", ie)
            }
            remaining -= sleepTime
        }

        return !call.isCanceled()
    }
}
