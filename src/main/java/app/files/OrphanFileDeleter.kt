/*
 * Deletes the first file of a pair only when the second file is null.
 */
package app.files

import app.storage2.FileUtils
import java.io.File

class OrphanFileDeleter : (Pair<File, File?>) -> Unit {

    override fun invoke(entry: Pair<File, File?>, ) {
        val (oldFile, newFile) = entry
        if (newFile == null) {
            FileUtils.deleteFile(oldFile)
        }
    }
}
