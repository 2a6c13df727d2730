/*
 * Cleans the data store's span files on the store executor. Kind 0 is used at shutdown: it clears
 * spans and then rebuilds the store directory without a session id. Any other kind only cleanses
 * spans and keeps the current directory. It always returns true, so callers use the future only to
 * wait for completion.
 */
package app.logging2

import app.files.HubLog
import app.json.codec.JsonOperation
import app.json.codec.SpansSelector
import app.logstore.FileOperation
import java.util.concurrent.Callable

class StoreCleanupCallable(
    private val store: DataStore,
    private val kind: Int
) : Callable<Boolean> {

    override fun call(): Boolean {
        if (kind == 0) {
            store.run {
                HubLog.info("[Monitoring] Shutting down data store", "BELMETOR-SR")
                val operation = JsonOperation(1)
                val spansSelector = SpansSelector(0)
                // Skipped when the store has no directory.
                directory?.let { FileOperation(spansSelector, operation).operateOnSpans(it) }
                // Clearing the factory id before b() leaves the store pointed at a directory with
                // no session.
                opsDirectoryFactory.a = null
                directory = opsDirectoryFactory.b()
            }
        } else store.run {
            HubLog.info("[Monitoring] Cleansing data store", "BELMETOR-SR")
            val operation = JsonOperation(1)
            val spansSelector = SpansSelector(1)
            // Unlike the shutdown branch, the directory is kept, so later writes still go to it.
            directory?.let { FileOperation(spansSelector, operation).operateOnSpans(it) }
        }
        return true
    }
}
