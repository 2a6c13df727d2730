/*
 * Applies a JSON operation to the storage directory, choosing its argument by mode. HOLD passes
 * the directory itself; any other mode passes a SessionDirectory built from the directory and the
 * current session id. When a required piece is missing the operation is skipped and the result is
 * null.
 */
package norlavo

import app.json.codec.JsonFunction
import app.logging2.ScreenshotCompressionException
import org.json.JSONException
import java.util.concurrent.Callable

class StorageCallable internal constructor(
    private val storage: NorlaVoFiles,
    private val operation: JsonFunction,
    private val mode: Int
) : Callable<Any?> {

    @Throws(ScreenshotCompressionException::class, JSONException::class)
    override fun call(): Any? {
        return when (mode) {
            HOLD -> {
                // Run the operation on the storage directory
                storage.getDirectory()?.let(operation::invoke)
            }
            else -> {
                // Run the operation on the current session's directory, if a session is set
                val cachedUuid = storage.currentSessionId
                // The session id is read once into a local so the null check and the
                // SessionDirectory use the same value.
                val targetDir = if (cachedUuid != null) storage.getDirectory() else null
                (if (cachedUuid != null && targetDir != null) SessionDirectory(targetDir, cachedUuid) else null)?.let(operation::invoke)
            }
        }
    }

    private companion object {
        const val HOLD = 0
    }
}
