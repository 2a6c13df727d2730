/*
 * Sends log lines and exceptions to the crash reporter's core by submitting tasks to its common
 * executor, so the recording work does not run on the caller's thread. log formats the text,
 * stamps it with the time since the core started, and passes any attached throwable on to
 * logException.
 */
package app.logging3

import com.newrelic.agent.android.instrumentation.LogInstrumentation
import crashcore.LogTask
import crashreporting.CrashReporter
import exceptiontasks.ExceptionTask
import logtarget.LogTarget

internal class CrashlyticsLogger(
    private val firebaseCrashlytics: CrashReporter,
) : LogTarget {
    override fun log(priority: Int?, tag: String?, message: String?, throwable: Throwable?) {
        // A null tag or message becomes an empty string, so a call where both are null still logs
        // ": ".
        val text = "${tag.orEmpty()}: ${message.orEmpty()}"
        val core = firebaseCrashlytics.core
        // log time relative to the core's start time
        val elapsed = System.currentTimeMillis() - core.startTime
        core.executors.common.submit(LogTask(core, elapsed, text, 0))

        if (throwable != null) {
            logException(throwable)
        }
    }

    override fun logException(throwable: Throwable) {
        if (throwable == null) {
            LogInstrumentation.w("FirebaseCrashlytics", "A null value was passed to recordException. Ignoring.", null)
            return
        }
        val core = firebaseCrashlytics.core
        core.executors.common.submit(ExceptionTask(core, throwable))
    }

}
