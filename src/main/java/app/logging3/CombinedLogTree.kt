/*
 * Sends every log to NewRelic, and also sends errors or warnings to Crashlytics, but only when
 * they carry a throwable.
 */
package app.logging3

import android.util.Log
import app.logging4.LogTree

class CombinedLogTree internal constructor(
    private val crashlyticsLogger: CrashlyticsLogger,
    private val newRelicLogger: NewRelicLogger,
) : LogTree() {
    override fun log(tag: String?, priority: Int, message: String, t: Throwable?) {
        if ((priority == Log.ERROR || priority == Log.WARN) && t !=null) {
            crashlyticsLogger.log(priority, tag, message, t)
        }
        newRelicLogger.log(priority, tag, message, t)
    }
}
