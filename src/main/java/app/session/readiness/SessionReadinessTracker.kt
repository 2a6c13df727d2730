package app.session.readiness

import app.session3.SessionTaskRunner
import app.util.HeaderSplitter
import com.android.billingclient.api.b0_2
import session.DataReadinessChecker
import java.util.Collections
import java.util.WeakHashMap

/** Lets every registered runner update the readiness of the given sessions. */
internal class SessionReadinessTracker : DataReadinessChecker {

    /**
     * Weak keys let runners be collected without unregistering. Iterating still requires holding
     * the set's lock.
     */
    private val observers = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap<SessionTaskRunner, Boolean>()))

    override fun isDataReady(sessionIds: List<String>): Map<String, Boolean> {
        // Every session starts as ready, so with no runners every ID maps to true.
        val callbacks = sessionIds.associateWith { ActionCallback().apply { isReady = true } }

        synchronized(observers) {
            // Runners are awaited one at a time under the lock. A failure is reported, and the
            // remaining runners still run.
            for (runner in observers) {
                // Wait for the runner's task and report any failure
                runCatching { runner.executor.submit(b0_2(22, runner, callbacks)).get() }
                    .exceptionOrNull()?.let { throwable -> HeaderSplitter.reportError(throwable) }
            }
        }
        return callbacks.mapValues { it.value.isReady }
    }
}
