/*
 * Maps a session directory to its screenshots-cp.zip file.
 */
package norlavo

import java.io.File

internal object ScreenshotsZipGetter : (SessionDirectory) -> File {
    override fun invoke(dir: SessionDirectory): File = dir.getScreenshotsZipFile()

}
