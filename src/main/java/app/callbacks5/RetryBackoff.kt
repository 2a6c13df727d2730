/*
 * Implements a retry policy in two cooperating modes of one class. Kind 0 receives the stream of
 * errors and maps each error through a kind-1 instance that shares the same attempt counter and
 * delegate. Kind 1 decides for each error whether to emit it, which stops retrying, or to emit
 * after a delay. The attempt counter is shared mutable state and is never reset here.
 */
package app.callbacks5

import app.dispatch7.SwitchDispatcher
import app.http.HttpErrorCodes
import app.retry.DelayedRetry
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import retrofit2.HttpException

/**
 * Retry policy for an Rx stream: at most 3 retries, waiting 500 ms doubled per attempt.
 * Errors that are neither I/O nor retryable HTTP errors are passed on at once.
 */
class RetryBackoff(
    @JvmField val attempts: Ref.IntRef,
    @JvmField val delegate: RetryHandler,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> {
            val retryStream = p as io.reactivex.g
            // Every error reuses the same attempts reference, so the count persists across all
            // errors seen by this instance.
            val callback = RetryBackoff(attempts, delegate, 1)
            retryStream.h(SwitchDispatcher(callback, 14))
        }
        else -> {
            val throwable = p as Throwable
            val count = attempts.element
            // Once three retries have been counted, each further error is emitted as-is.
            if (count >= 3) {
                io.reactivex.g.b(throwable)
            } else {
                val attempt = count + 1
                attempts.element = attempt
                var delay = 500L
                // The delay doubles for each earlier attempt: attempt 1 waits 500 ms, attempt 2
                // waits 1000 ms, and attempt 3 waits 2000 ms.
                for (i in 1 until attempt) {
                    delay *= 2L
                }
                val backoff = Math.max(500L, delay)
                // I/O errors wait and then go through DelayedRetry with the delegate. HTTP errors
                // whose code is not marked non-retryable get only the timer, without the delegate
                // step.
                when (throwable) {
                    is IOException ->
                        io.reactivex.g.i(backoff, TimeUnit.MILLISECONDS)
                            .h(SwitchDispatcher(DelayedRetry(delegate, 29), 15))
                    is HttpException ->
                        if (HttpErrorCodes.isNonRetryable(throwable.code())) {
                            io.reactivex.g.b(throwable)
                        } else {
                            io.reactivex.g.i(backoff, TimeUnit.MILLISECONDS)
                        }
                    else -> io.reactivex.g.b(throwable)
                }
            }
        }
    }
}
