/*
 * Turns a caught throwable into one log line chosen by branch, then returns Unit without
 * rethrowing or emitting anything to the collector.
 */
package app.entitlement2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class ErrorLoggingHandler(private val branch: Int) :
    (FlowCollector<*>, Throwable, Continuation<Unit>) -> Any? {

    override fun invoke(collector: FlowCollector<*>, error: Throwable, continuation: Continuation<Unit>): Any? {
        when (branch) {
            // Branch 0 logs only the error's class name, not the throwable itself, while the other
            // branches pass the throwable along with a fixed message.
            0 -> Timber.i("IAP FCX token prefetch stopped: %s", error::class.simpleName)
            1 -> Timber.e(error, "Partial listen min progress observer failed")
            2 -> Timber.w(error, "Continue Listening observation failed")
            else -> Timber.e(error, "Remote Config fetch observer failed")
        }
        return Unit
    }
}
