/*
 * Turns log calls into New Relic breadcrumbs and handled exceptions. Only INFO, WARN and ERROR
 * reach New Relic; other priorities are dropped. log never records the throwable, so exceptions
 * must go through logException. Napier's logs (performLog) are converted to Android's integer
 * priority and then go through the same filter.
 */
package app.logging3

import android.util.Log
import com.newrelic.agent.android.NewRelic
import io.github.aakira.napier.Antilog
import io.github.aakira.napier.LogLevel

class NewRelicLogger : Antilog() {

    fun log(priority: Int?, tag: String?, message: String?, throwable: Throwable?) {
        // A null priority throws. LEVEL_NAMES holds exactly the three accepted levels, so the
        // lookup on the next line always finds a name.
        if (priority!! == Log.WARN || priority == Log.ERROR || priority == Log.INFO) {
            val logLevel = LEVEL_NAMES[priority] ?: ""
            val tagValue = tag ?: ""
            val attributes = mapOf("logLevel" to logLevel, "tag" to tagValue)
            // The text interpolates tag directly, so a null tag shows as "null" here, while the
            // tag attribute holds an empty string.
            NewRelic.recordBreadcrumb("$tag - $message", attributes)
        }
    }

    fun logException(throwable: Throwable) {
        // turn exception into NR valid exception
        val error = throwable as? Exception ?: Exception(throwable)

        // record the error
        NewRelic.recordHandledException(error, null)
    }

    override fun performLog(
        priority: LogLevel,
        tag: String?,
        throwable: Throwable?,
        message: String?,
    ) {
        val message = message ?: ""
        // Android's log priorities: VERBOSE is 2, ASSERT is 7.
        val descriptor = priority.ordinal + 2
        log(descriptor, tag, message, throwable)
    }

    private companion object {
        val LEVEL_NAMES = mapOf(
            Log.INFO to "INFO",
            Log.WARN to "WARN",
            Log.ERROR to "ERROR",
        )
    }
}
