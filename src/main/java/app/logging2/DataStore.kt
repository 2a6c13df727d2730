/*
 * Queues monitoring writes on the "sr-monitoring-store-exec" key. writeLog feeds a throttling
 * StoreTask, whose delayed run calls flushJob. flushJob then queues the actual file write into
 * directory.
 */
package app.logging2

import app.executor2.KeyedExecutor
import app.flow7.Dispatcher2
import com.android.billingclient.api.w

class DataStore(
    val executor: KeyedExecutor,
    val throttler: Dispatcher2<SessionAnalytics>,
    val opsDirectoryFactory: w
) {

    /**
     * Target for writes. Store tasks skip their file work while it is null, and
     * StoreCleanupCallable replaces it.
     */
    var directory: OldSpansDirectory? = null

    // Writes the given monitoring data to the store on the store executor
    val flushJob: (SessionAnalytics) -> Unit = { data ->
        executor.executeKeyed("sr-monitoring-store-exec", StoreTask(data, this))
    }

    /**
     * The cast throws ClassCastException for anything other than SessionAnalytics. Kind 1 routes
     * the data through the throttler instead of writing at once.
     */
    fun writeLog(log: Any) {
        executor.executeKeyed("sr-monitoring-store-exec", StoreTask(this, log as SessionAnalytics, 1))
    }
}
