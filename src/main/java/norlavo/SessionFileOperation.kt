/*
 * Performs one of three directory actions chosen by type on the input given to invoke. Type 0
 * recursively deletes the named child. Type 1 creates the parent, the directory and name.txt, and
 * reports failures instead of throwing. Any other type returns a SessionDirectory when its
 * directory exists, otherwise null. Each cast throws if the input has the wrong type.
 */
package norlavo

import app.json.codec.Directory
import app.json.codec.JsonFunction
import fileutils.createFile
import fileutils.getParentDir
import fileutils.mkdirsIfNeeded
import results.reportIfFailure
import java.io.File

class SessionFileOperation(private val name: String, private val type: Int) : JsonFunction {

    override fun invoke(input: Any?): Any? {
        return when (type) {
            // deletes the session directory if it exists
            0 -> {
                input as File
                File(input, name).takeIf { it.exists() }?.deleteRecursively()
                Unit
            }
            // creates the batch file if it doesn't exist yet
            1 -> {
                input as Directory

                val file = runCatching {
                    (input.getParentDir() as Directory?)?.mkdirsIfNeeded()
                    input.mkdirsIfNeeded()
                    File(input, name + ".txt")
                        .also { if (!it.exists()) it.createFile() }
                }
                reportIfFailure(6, file, "[File Op] Failed to create new batch file (Hub Op).", null)

                Unit
            }
            // returns the session directory if it exists
            else -> {
                input as File
                SessionDirectory(input, name).takeIf { it.getSessionDir().exists() }
            }
        }
    }
}
