/*
 * With selector 0, lists the contents of the owner's file directory and backup directory, and
 * returns an empty list if either lookup throws. Any other selector returns the owner's session
 * directory, or null when the session id or directory is absent.
 */
package app.files

import app.belmetor.core.AppUtils
import java.io.File
import java.util.concurrent.Callable

class FileLookupTask(
    private val owner : FileOwner,
    private val selector : Int
) : Callable<Any?> {

    override fun call(): Any? {
        return when (selector) {
            0 -> owner.runCatching {
                listFiles(fileDirectory) + listFiles(backupDirectory())
            }.getOrElse {
                emptyList<File>()
            }
            else -> owner.sessionId?.let { sessionId ->
                owner.directory.value?.let { AppUtils.sessionDir(it, sessionId) }
            }
        }
    }
}
