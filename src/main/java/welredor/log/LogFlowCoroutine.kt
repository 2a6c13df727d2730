/*
 * Collects the shared log channel and passes messages at or above priority through wrappers to the
 * log listener.
 */
package welredor.log

import app.coroutine.IndexedCollector
import kotlinx.coroutines.CoroutineScope

internal class LogFlowCoroutine(private val priority: Int) {
    suspend operator fun invoke(scope: CoroutineScope) {
        WelredorLogger.logChannel.collect(ThresholdCollector(IndexedCollector(LogListenerCollector(0), 2), priority, 0))
    }
}
