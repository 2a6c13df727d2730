/*
 * Sits in the CrashTree hierarchy and splits one log call between two loggers. Crash reporting
 * covers only WARN or ERROR calls with a throwable, where CrashlyticsLogger both logs the line and
 * records the exception; NewRelicLogger still drops priorities other than INFO, WARN and ERROR.
 */
package app.logging3

import android.util.Log
import logtree.CrashTree

/**
 * Wrapper for CrashlyticsLogger and NewRelicLogger.
 */
internal class CrashAndNewRelicTree(
    private val crashlyticsLogger: CrashlyticsLogger,

    private val newRelicLogger: NewRelicLogger,
) : CrashTree() {
    /**
     * Forwards logs to the external loggers:
     *  - Warn and Error logs with a throwable go to Crashlytics
     *  - All logs go to New Relic
     */
    override fun log(tag: String?, priority: Int, message: String, throwable: Throwable?) {
        if (priority == Log.WARN || priority == Log.ERROR) {
            if (throwable != null) {
                crashlyticsLogger.log(priority, tag, message, throwable)
            }
        }
        newRelicLogger.log(priority, tag, message, throwable)
    }
}
