/*
 * Holds an owner, a body function and an optional job, and lets a subclass run a function inside a
 * coroutine scope while `running` reports the call. The companion disposes every item of a
 * snapshot.
 */
package app.sync2

import app.core.SyncSnapshot
import app.core3.FlexibleHolder
import app.coroutines10.DataStoreOps
import app.density.Density
import app.scope.ScopedCall

abstract class AbstractSyncWorker(val owner: ContentRenderer, val body: (Any?, Any?) -> Any?, var job: Density?) {
    var running: Boolean = false
    val queue = FlexibleHolder(3)

    suspend fun runExclusive(function: (Any?, Any?) -> Any?) {
        // The flag is reset in `finally`, so it goes back to false even when the scoped call
        // throws or is cancelled.
        running = true
        try {
            DataStoreOps.coroutineScope(ScopedCall(6, this, function))
        } finally {
            running = false
        }
    }

    companion object {
        @JvmStatic
        fun disposeAll(snapshot: SyncSnapshot) {
            val list = snapshot.items
            val size = list.size
            var i = 0
            while (i < size) {
                list[i].dispose()
                i++
            }
        }
    }
}
