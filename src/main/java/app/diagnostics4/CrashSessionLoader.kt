/*
 * Holds the crash session cache directory, the repro screenshots directory and the ANR settings
 * provider, and offers a static helper that writes an exit record's trace stream to a file through
 * a FileAction.
 */
package app.diagnostics4

import ai.belmetor.commons.caching.SessionCacheDirectory
import exitinfo.ExitInfoExtractor
import exitinfo.ExitInfoRecord
import fileactions.FileAction
import java.io.File
import java.io.IOException
import repro.ReproScreenshotsDirectory

internal class CrashSessionLoader(
    val crashesCacheDir: SessionCacheDirectory,
    exitInfoExtractor: ExitInfoExtractor,
    val reproScreenshotsDir: ReproScreenshotsDirectory,
    val configurationsProvider: AnrSettingsProvider,
) {

    companion object {

        // Hands the exit's trace stream to a file action; false when the exit has no trace stream.
        @JvmStatic
        @Throws(IOException::class)
        fun consumeTraceInputStream(file: File, record: ExitInfoRecord): Boolean {
            val action = FileAction(file, 3)
            val traceInputStream = record.details.exitInfo.traceInputStream ?: return false
            // use closes the trace stream once the action finishes, even when it throws, and any
            // IOException from the action reaches the caller.
            traceInputStream.use { action.invoke(it) }
            return true
        }
    }
}
