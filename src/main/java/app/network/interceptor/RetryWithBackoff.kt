/*
 * Decides whether a failed flow should try again: only a ContentFeedState cause is retried, after
 * waiting a delay that grows with a counter shared with RetryInterceptor.
 */
package app.network.interceptor

import kotlin.jvm.internal.u0
import kotlin.math.pow
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import flow.j_2

// Retry predicate: waits 2^n seconds before the n-th retry, but only for ContentFeedState failures.
class RetryWithBackoff(
    private val attemptCounter: u0,
    private val owner: RetryInterceptor
) : suspend (j_2<*>, Throwable, Long) -> Boolean {

    override suspend operator fun invoke(
        collector: j_2<*>,
        cause: Throwable,
        attempt: Long
    ): Boolean {
        return if (cause is ContentFeedState) {
            // The counter is incremented before the power is taken, so from a start of 0 the waits
            // are 2, 4, then 8 seconds, unless other code has also changed the counter.
            delay((2.0.pow(++attemptCounter.a).seconds))
            true
        } else {
            // Any other cause returns false, so no retry is made here for that failure.
            false
        }
    }
}
