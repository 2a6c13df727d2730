/*
 * Maps a session directory to its logs-cp.txt file, not logs.txt.
 */
package norlavo

import java.io.File

internal object SessionLogsFileGetter : (SessionDirectory) -> File {
    override fun invoke(dir: SessionDirectory): File = dir.getLogsCpFile()

}
