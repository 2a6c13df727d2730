/*
 * Logs a warning that includes the throwable, suspends for processId times 30 seconds with a cap
 * of one hour, and then returns true.
 */
package app.work2

import androidx.work.Logger as ItemsSource
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

suspend fun reportUnfinishedWork(
    receiver: FlowCollector<*>,
    throwable: Throwable,
    processId: Long
): Boolean {
    ItemsSource.get().warning(
        UnfinishedWorkListenerConstants.tag,
        "Cannot check for unfinished work", throwable
    )
    // For example, processId 3 waits 90,000 ms, while 200 would give 6,000,000 and is cut to
    // 3,600,000.
    val delayDuration =
        processId.times(30000).coerceAtMost(UnfinishedWorkListenerConstants.maxDelayMillis)
    delay(delayDuration)
    return true

}
