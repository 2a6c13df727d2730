/*
 * Resolves a directory inside the parent's current session: type 0 uses MediaUtils.getAnrDir, any
 * other type passes the session directory to d_2.A, and no current session gives null. Deletion
 * goes to CoreUtils.clearFileCache for every type.
 */
package app.diagnostics4

import ai.belmetor.commons.caching.FileCacheDirectory
import ai.belmetor.commons.caching.SessionCacheDirectory
import app.media2.MediaUtils
import com.bumptech.glide.d_2
import filecache.CoreUtils
import java.io.File

class SessionFileCacheDirectory(
    val parentDir: SessionCacheDirectory,
    val type: Int,
) : FileCacheDirectory {

    // type selects which directory inside the current session is resolved
    override fun getFileDirectory(): File? {
        val currentSessionDirectory = parentDir.currentSessionDirectory
        return when (type) {
            0 -> currentSessionDirectory?.let { MediaUtils.getAnrDir(it) }
            else -> currentSessionDirectory?.let { d_2.A(it) }
        }
    }

    override fun deleteFileDir() {
        when (type) {
            0 -> CoreUtils.clearFileCache(this)
            else -> CoreUtils.clearFileCache(this)
        }
    }
}
