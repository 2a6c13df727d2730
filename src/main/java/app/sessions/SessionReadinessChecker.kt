/*
 * Answers whether session data is ready by letting weakly held observers work through one shared
 * map of readiness states, one observer at a time.
 */
package app.sessions

import readiness.ReadinessObserver
import sessions.SessionDataReadiness
import app.support2.SupportUtils
import tasks.GroupedTask
import java.util.Collections
import java.util.WeakHashMap

class SessionReadinessChecker : SessionDataReadiness {
    /**
     * Weak keys let an observer drop out once it is garbage-collected. The synchronized wrapper
     * still needs the explicit lock taken for iteration below.
     */
    val listeners: MutableSet<ReadinessObserver> =
        Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap<ReadinessObserver, Boolean>()))

    override fun isDataReady(sessionIds: List<String>): Map<String, Boolean> {
        val map = sessionIds.associateWith {
            ReadinessState().apply {
                ready = true
            }
        }
        synchronized(listeners) {
            // Each registered observer processes the readiness map on its own executor
            for (listener in listeners) {
                val executor = listener.executor
                // get() blocks until each task finishes, so observers run in turn, and a failing
                // task is reported while the loop continues.
                runCatching { executor.submit(GroupedTask(29, listener, false, map)).get() }
                    .exceptionOrNull()?.let { SupportUtils.reportError(it) }
            }
        }
        // Values are read only after every task has finished.
        return map.mapValues { it.value.ready }
    }
}
