/*
 * Forwards logs and exceptions to Belmetor through SafeApiRunner, and labels each call with a name
 * for the runner. An instance built with kind 0 does nothing at all, and NO_OP is that instance;
 * any other kind is active.
 */
package app.logging3

import ai.belmetor.bug.f_2
import android.util.Log
import crashdata.ExceptionReport
import logtarget.LogTarget
import reportdispatch.ReportTask
import safeapi.SafeApiRunner

class BelmetorLogSink(private val kind: Int) : LogTarget {
    /**
     * Forwards logs to Belmetor.
     */
    override fun log(priority: Int?, tag: String?, message: String?, throwable: Throwable?) {
        when (kind) {
            0 -> Unit // no-op

            else -> {
                val msg = "$tag - $message"
                // Each Android priority picks its own f_2 code. Priorities not listed here, such
                // as VERBOSE or ASSERT, fall to the BelmetorLog.v branch, and a null priority throws.
                when (priority!!) {
                    Log.ERROR -> SafeApiRunner.execute("BelmetorLog.e", f_2(msg, 8))
                    Log.WARN -> SafeApiRunner.execute("BelmetorLog.w", f_2(msg, 10))
                    Log.INFO -> SafeApiRunner.execute("BelmetorLog.i", f_2(msg, 12))
                    Log.DEBUG -> SafeApiRunner.execute("BelmetorLog.d", f_2(msg, 11))
                    else -> SafeApiRunner.execute("BelmetorLog.v", f_2(msg, 9))
                }
                // An attached throwable is also reported as an exception, after the log line is
                // sent.
                if (throwable != null) {
                    logException(throwable)
                }
            }
        }
    }

    private fun logInternal(priority: Int?, tag: String?, message: String?, throwable: Throwable?) {
        when (kind) {
            0 -> Unit // no-op
            else -> {
            }
        }
    }

    override fun logException(throwable: Throwable) {
        when (kind) {
            0 -> Unit // no-op
            else -> {
                val report = ExceptionReport(15, throwable, emptyMap())
                SafeApiRunner.execute("CrashReporting.report", ReportTask(report, 0))
            }
        }
    }

    companion object {
        val NO_OP = BelmetorLogSink(0)
    }
}
