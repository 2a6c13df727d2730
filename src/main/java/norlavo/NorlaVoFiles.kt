/*
 * Runs session-replay file work as tasks under the "SR-dir-exec" key of a keyed executor. It also
 * resolves the "session-replay" folder below SqlExecutor's base directory.
 */
package norlavo

import app.cleanup.SqlExecutor
import app.json.codec.JsonFunction
import common.TypedDelegate as ValueHolder
import app.executor2.KeyedExecutor
import app.airship2.TaskRunnable2
import java.io.File
import java.util.concurrent.FutureTask

internal class NorlaVoFiles(private val executor: KeyedExecutor) {
    var cachedPath: String? = null

    fun submitOperation(operation: JsonFunction): FutureTask<*> {
        return executor.submit(StorageCallable(this, operation, 0), "SR-dir-exec")
    }

    fun getDirectory(): File? {
        // When ValueHolder has no app context, the directory is null.
        val context = ValueHolder.getAppContext()
        return context?.let { File(SqlExecutor.getBaseDirectory(it), "session-replay") }
    }

    fun deleteSessionDirectory(sessionId: String) {
        executor.execute("SR-dir-exec", TaskRunnable2(5, this, sessionId))
    }
}
