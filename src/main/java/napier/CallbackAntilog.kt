package napier

import callbacks.LogWriter
import io.github.aakira.napier.Antilog
import io.github.aakira.napier.LogLevel
import logfilters.LogFilter

/** A Napier antilog that writes through [writer] what [filter] lets through. */
class CallbackAntilog(private val filter: LogFilter, private val writer: LogWriter) : Antilog() {
    override fun isEnable(priority: LogLevel, tag: String?): Boolean = filter.isLoggable(priority)

    override fun performLog(priority: LogLevel, tag: String?, throwable: Throwable?, message: String?) {
        writer.write(priority, tag, throwable, message)
    }
}
