/*
 * Writes each log line to Logcat, splitting long messages into pieces. It then passes the whole
 * unsplit message and its throwable to NewRelicLogger, which keeps only INFO, WARN and ERROR.
 */
package app.logging3

import android.util.Log
import app.logging4.LogTree

internal class LogcatNewRelicTree(private val newRelicLogger: NewRelicLogger) : LogTree() {
    override fun log(tag: String?, priority: Int, message: String, throwable: Throwable?) {
        if (message.length < MAX_LOG_LENGTH) {
            if (priority == Log.ASSERT) {
                Log.wtf(tag, message)
            } else {
                Log.println(priority, tag, message)
            }
        } else {
            // Splits the message at each newline, then cuts any line longer than MAX_LOG_LENGTH. A
            // 9000-character line with no newline prints as pieces of 4000, 4000 and 1000
            // characters. The newline itself is skipped by i++, and two newlines in a row print an
            // empty piece.
            var i = 0
            val length = message.length
            while (i < length) {
                var newline = message.indexOf('\n', i)
                newline = if (newline != -1) newline else length
                do {
                    val end = minOf(newline, i + MAX_LOG_LENGTH)
                    val part = message.substring(i, end)
                    if (priority == Log.ASSERT) {
                        Log.wtf(tag, part)
                    } else {
                        Log.println(priority, tag, part)
                    }
                    i = end
                } while (i < newline)
                i++
            }
        }
        newRelicLogger.log(priority, tag, message, throwable)
    }

    companion object {
        private const val MAX_LOG_LENGTH = 4000
    }
}
