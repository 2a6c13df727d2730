/*
 * Extends a file cache directory with a current session folder, older session folders, and
 * watchers that register, consent to cleansing and are queried.
 */
package ai.belmetor.commons.caching

import androidx.annotation.Keep
import java.io.File

@Keep
interface SessionCacheDirectory : FileCacheDirectory {

    val currentSessionDirectory: File?

    val oldSessionsDirectories: MutableList<File>

    fun addWatcher(watcherId: Int)

    fun removeWatcher(watcherId: Int)

    fun setCurrentSessionId(sessionId: String?)

    fun consentOnCleansing(watcherId: Int)

    fun queryWatcherConsent(watcherId: Int): Boolean?
}
