/*
 * Builds paths under parentDir/sessionId for one session; nothing here touches the disk.
 */
package norlavo

import java.io.File

internal class SessionDirectory(val parentDir: File, val sessionId: String) {

    fun getSessionDir(): File = File(parentDir, sessionId)

    fun getLogsFile(): File = File(getSessionDir(), "logs.txt")

    fun getLogsCpFile(): File = File(getSessionDir(), "logs-cp.txt")

    fun getScreenshotsZipFile(): File = File(getSessionDir(), "screenshots-cp.zip")

}
