package logfilters

import android.content.Context
import android.content.pm.ApplicationInfo
import io.github.aakira.napier.LogLevel

/** Lets every level through in a debuggable build, and from INFO up otherwise. */
class LogFilter(private val context: Context) {
    fun isLoggable(priority: LogLevel): Boolean {
        val debuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        return debuggable || priority >= LogLevel.INFO
    }
}
