/*
 * Implements Logger2 with level filtering. A message is written only when the current level is at
 * least the level the message needs: 1 for errors, 2 for warnings and 3 for info. Warnings and
 * info pass through logChunked, which splits long text into pieces. Errors go straight to
 * LogInstrumentation together with their throwable. Any exception raised while logging is caught
 * and dropped.
 */
package logging2

import com.newrelic.agent.android.instrumentation.LogInstrumentation
import java.util.concurrent.atomic.AtomicInteger

class Logger3: Logger2 {
    /**
     * Starts at 2, which lets warnings and errors through; because it is atomic, any thread can
     * read it or change it.
     */
    val level = AtomicInteger(2)

    fun logChunked(level: Int, tag: String, message: String, logFunction: (String, String) -> Unit) {
        try {
            if (this.level.get() >= level) {
                val validString = { chunk: String -> logFunction(tag, chunk) }

                // long messages are logged in chunks of at most 4000 characters
                if (message.length <= 4000) {
                    validString.invoke(message)
                } else {
                    // A 9,000-character message is logged in three calls covering 0–4000,
                    // 4000–8000 and 8000–9000.
                    for (i in 0 until message.length step 4000) {
                        validString.invoke(message.substring(i, minOf(i + 4000, message.length)))
                    }
                }
            }
        } catch (e: Throwable) {
            Result.failure<Unit>(e)
        }
    }

    fun warn(tag: String, message: String) = logChunked(2, tag, message,
        WarnLogAction.instance)

    // Info needs level 3, one above warnings, so the default level leaves it out.
    override fun logInfo(tag: String, topic: String, message: String) =
        logChunked(3, tag, "[$topic] $message", InfoLogAction.instance)

    override fun logWarning(tag: String, topic: String, message: String) =
        warn(tag, "[$topic] $message")

    override fun logError(tag: String, message: String, throwable: Throwable) {
        try {
            // Errors pass at every level of 1 or higher, so only a level of 0 or below silences
            // them.
            if (level.get() >= 1) {
                LogInstrumentation.e(tag, message, throwable)
            }
        } catch (e: Throwable) {
            Result.failure<Unit>(e)
        }
    }
}
