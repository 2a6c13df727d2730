package callbacks

import android.content.Context
import android.util.Log
import io.github.aakira.napier.LogLevel

/** Writes a log line to Android's log under the app's tag when none is given. */
class LogWriter(private val context: Context) {
    fun write(priority: LogLevel, tag: String?, throwable: Throwable?, message: String?) {
        val level = when (priority) {
            LogLevel.VERBOSE -> Log.VERBOSE
            LogLevel.DEBUG -> Log.DEBUG
            LogLevel.INFO -> Log.INFO
            LogLevel.WARNING -> Log.WARN
            LogLevel.ERROR -> Log.ERROR
            LogLevel.ASSERT -> Log.ASSERT
        }
        val text = listOfNotNull(message, throwable?.let(Log::getStackTraceString)).joinToString("\n")
        Log.println(level, tag ?: context.packageName, text)
    }
}
