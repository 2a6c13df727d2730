/*
 * Sends each log call to a Belmetor target and to a NewRelicLogger, while exceptions passed to
 * logException reach only the Belmetor target.
 */
package app.logging3

import logtarget.LogTarget

/**
 * Forwards logs to the Belmetor logger and the New Relic logger.
 */
internal class CompositeLogger(
    private val newRelicLogger: NewRelicLogger,

    private val belmetorLogger: LogTarget,
) : LogTarget {
    override fun log(priority: Int?, tag: String?, message: String?, throwable: Throwable?) {
        // A null priority throws here, before either logger sees the call.
        val p = priority!!
        belmetorLogger.log(p, tag, message, throwable)

        with(newRelicLogger) {
            if (throwable != null) {
                logException(throwable)
            }
            log(p, tag, message, throwable)
        }
    }

    override fun logException(throwable: Throwable) {
        belmetorLogger.logException(throwable)
    }
}
