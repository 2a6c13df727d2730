/*
 * Per-batch record: id, on-disk path, optionally open entry file.
 */
package app.entry

import java.io.File

internal class BatchHandle(
    val id: Int,
    val path: File,
    var entryFile: EntryFile?,
    val entryCount: Int = 0,
) {

    var expiry: Long? = null
}
