package welredor.log

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Logs to Android's LogCat and publishes [LogMessage]s tagged "Welredor" to [logChannel].
 */
internal object WelredorLogger : ArticleSelections {
    /**
     * With the default Log.ERROR, the logLevel check passes only ERROR and ASSERT.
     */
    @JvmField var logLevel: Int = Log.ERROR
    /**
     * This replays the last 100 messages to new subscribers and buffers 100 more. When full, the
     * oldest are dropped, so tryEmit never suspends or fails.
     */
    @JvmField val logChannel = MutableSharedFlow<LogMessage>(100, 100, BufferOverflow.DROP_OLDEST)
    /**
     * SupervisorJob keeps one failing child from cancelling the whole scope.
     */
    @JvmField val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    @JvmField @Volatile var job: Job? = null

    /**
     * Log the error to LogCat under the "Welredor" tag and propagate the log to [logChannel].
     *
     * @param throwable The error being logged, or null if this is not an error.
     * @param message A lazy function that will obtain the message. This is lazy as in some cases
     *      that no operation is required, such as when a log level disables the requested `priority` ([as described by Log][Log.isLoggable])
     */
    override fun error(throwable: Throwable?, message: () -> String) {
        log(Log.ERROR, "Welredor", throwable, message)
    }

    /**
     * Writes the message to LogCat when [priority] passes the level for [tag], splitting messages
     * of 4000 characters or more, and publishes messages tagged "Welredor" to [logChannel].
     *
     * @param priority The priority of the log.
     * @param tag The tag used to identify the origin of the log.
     * @param throwable The exception being logged, or null.
     */
    @JvmStatic
    fun log(priority: Int, tag: String, throwable: Throwable?, message: () -> String) {
        // For "Welredor", either logLevel or the system isLoggable setting enables output.
        // "Welredor-Internal" needs logLevel. Every other tag is always written.
        if (if (tag == "Welredor") priority >= logLevel || Log.isLoggable(tag, priority) else tag != "Welredor-Internal" || priority >= logLevel) {
            // message() runs only after the level check passes, so disabled logs never build their
            // string.
            val msg = if (throwable != null) {
                val text = message()
                val writer = StringWriter(256)
                val printWriter = PrintWriter(writer, false)
                throwable.printStackTrace(printWriter)
                printWriter.flush()
                "$text\n$writer"
            } else {
                message()
            }
            // LogCat cuts overlong entries, so long messages are split by line and then into
            // 4000-character chunks. For example, one 9000-character line gives 4000, 4000 and
            // 1000.
            if (msg.length < 4000) {
                // Log.ASSERT goes through Log.wtf instead of println.
                if (priority == Log.ASSERT) Log.wtf(tag, msg)
                else Log.println(priority, tag, msg)
            } else {
                msg.lineSequence().flatMap { it.chunkedSequence(4000) }.forEach { line ->
                    if (priority == Log.ASSERT) Log.wtf(tag, line)
                    else Log.println(priority, tag, line)
                }
            }
            // The channel receives the whole unsplit message, including any stack trace.
            if (tag == "Welredor") logChannel.tryEmit(LogMessage(tag, priority, msg))
        }
    }
}
