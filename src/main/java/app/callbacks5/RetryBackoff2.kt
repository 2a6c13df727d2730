/*
 * Decides, for a flow's retryWhen, whether to retry after a failure and how long to wait first. It
 * gives at most three retries (attempts 0 to 2). IOExceptions retry after the backoff and, if the
 * network reads as not connected, also after it returns. HttpExceptions retry only in the status
 * case checked below, and all other errors stop.
 */
package app.callbacks5

import app.common.AppHelpers
import app.storage3.ContextHelper
import app.work.ConnectionStrategy
import app.core.AppCompatDelegateBase
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import retrofit2.HttpException
import java.io.IOException

class RetryBackoff2(
    private val connectivity: NetworkStateMonitor,
) {
    suspend operator fun invoke(collector: FlowCollector<*>, cause: Throwable, attempt: Long): Boolean {
        // Exponential backoff: 500 ms, doubled for every attempt after the first.
        var delayMs = 500L
        for (step in 1 until attempt.toInt()) {
            delayMs *= 2L
        }
        // Worked values: attempt 0 and 1 leave the loop unrun or skipped, giving 500 ms; attempt 2
        // doubles once to 1000 ms.
        val backoffMs = maxOf(500L, delayMs)

        // The limit is checked after the delay is computed, so attempt 3 and later return false
        // without waiting.
        if (attempt >= 3L) {
            return false
        }

        when (cause) {
            is IOException -> {
                delay(backoffMs)

                val state = AppHelpers.routeDataModel(connectivity.networkState, ConnectionStrategy.FIRST)
                if (state == AdTracker.NOT_CONNECTED) {
                    val flowState = AppCompatDelegateBase.toCoroutineFlow(connectivity.networkState)
                    // Suspends until the monitor emits CONNECTED, so the retry does not start
                    // while offline.
                    flowState.first { it == AdTracker.CONNECTED }
                }

                return true
            }

            is HttpException -> {
                // Retries after the backoff only when ContextHelper.isRetryableStatus returns
                // false for the code; otherwise the error is rethrown.
                return if (!ContextHelper.isRetryableStatus(cause.code())) {
                    delay(backoffMs)
                    true
                } else {
                    false
                }
            }

            else -> {
                return false
            }
        }
    }
}
