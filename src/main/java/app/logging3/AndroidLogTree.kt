/*
 * Writes each message to Android's Log, cut into pieces that fit its per-call limit, then hands
 * the whole, unsplit message and throwable to the NewRelic logger.
 */
package app.logging3

import android.util.Log
import app.logging4.LogTree
import kotlin.math.min

class AndroidLogTree(
    private val newRelicLogger: NewRelicLogger
) : LogTree() {
    override fun log(tag: String?, priority: Int, message: String, t: Throwable?) {
        // Short messages go out in a single call; ASSERT goes through Log.wtf, every other
        // priority through Log.println.
        if (message.length < MAX_LOG_LENGTH) {
            if (priority == Log.ASSERT) {
                Log.wtf(tag, message)
            } else {
                Log.println(priority, tag, message)
            }
        } else {
            // Split by line, then ensure each line can fit into Log's maximum length.
            var i = 0
            val length = message.length
            while (i < length) {
                var newline = message.indexOf('\n', i)
                // With no further newline, the rest of the message is treated as one line.
                newline = if (newline != -1) newline else length
                // Each line is cut into chunks of at most MAX_LOG_LENGTH; a 9000-character line
                // yields parts 0–4000, 4000–8000 and 8000–9000.
                do {
                    val end = min(newline, i + MAX_LOG_LENGTH)
                    val part = message.substring(i, end)
                    if (priority == Log.ASSERT) {
                        Log.wtf(tag, part)
                    } else {
                        Log.println(priority, tag, part)
                    }
                    i = end
                } while (i < newline)
                // Skips the newline character itself so it is not printed at the start of the next
                // line.
                i++
            }
        }
        newRelicLogger.log(priority, tag, message, t)
    }

    companion object {
        private const val MAX_LOG_LENGTH = 4000
    }
}
