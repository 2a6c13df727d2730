/*
 * Implements a Flowable retryWhen handler with exponential backoff. Index 0 wraps the error
 * stream, and index 1 decides for each error whether to retry. Both share one attempt counter held
 * in a Ref, so every error from the same retry stream counts toward a single limit of three
 * retries.
 */
package app.network4

import app.dispatch8.CaseDispatcher
import app.util4.isClientError
import io.reactivex.Flowable
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlin.math.max
import retrofit2.HttpException

/**
 * [index] 0 maps a retry stream of errors through index 1, which decides per error whether and when to retry.
 */
class RetryWithBackoff(
    private val attemptCounter: Ref.IntRef,
    private val errorHandler: ApiErrorHandler,
    private val index: Int,
) : (Any) -> Flowable<*> {

    override fun invoke(value: Any): Flowable<*> =
        when (index) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val retryStream = value as Flowable<Throwable>
                retryStream.flatMap(RetryWithBackoff(attemptCounter, errorHandler, 1))
            }
            else -> {
                val throwable = value as Throwable
                val attempts = attemptCounter.element
                // After three granted retries the error is emitted as it is, which ends the retry
                // stream.
                if (attempts >= 3) {
                    Flowable.error<Any>(throwable)
                } else {
                    attemptCounter.element = attempts + 1
                    var delayMillis = 500L
                    // The counter has already been incremented, so the first retry waits 500 ms,
                    // the second 1000 ms and the third 2000 ms. max keeps the delay at least 500
                    // ms.
                    for (i in 1 until attemptCounter.element) {
                        delayMillis *= 2L
                    }
                    val duration = max(500L, delayMillis)
                    // An IOException waits and then passes through CaseDispatcher, and any error
                    // that is neither I/O nor HTTP is not retried.
                    when (throwable) {
                        is IOException -> Flowable
                            .timer(duration, TimeUnit.MILLISECONDS)
                            .flatMap(CaseDispatcher(errorHandler, 24))
                        is HttpException -> {
                            // Client errors fail at once, but they have still used up one attempt
                            // from the counter.
                            if (throwable.code().isClientError()) Flowable.error<Any>(throwable)
                            else Flowable.timer(duration, TimeUnit.MILLISECONDS)
                        }
                        else -> Flowable.error<Any>(throwable)
                    }
                }
            }
        }
}
