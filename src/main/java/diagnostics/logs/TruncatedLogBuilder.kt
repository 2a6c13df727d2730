/*
 * Produces a shortened copy of a large stored diagnostics message. readLargeMessage pulls the
 * message from the database in chunks of at most 50,000 characters. readChunks copies each chunk
 * until the stack trace value ends or its tab escapes pass the configured cap. appendThreadStats
 * then closes the JSON with the thread counts from the message's tail. The fields carry that
 * progress from one chunk to the next.
 */
package diagnostics.logs

import app.diagnostics.BelmetorDiagnosticsDatabase
import app.podcast2.AppCommonUtils
import app.settings.SettingsHelper
import java.util.regex.Pattern

class TruncatedLogBuilder : AppCommonUtils() {
    val messageBuilder = StringBuilder()
    var wroteChars = false
    var finished = false
    var charCount = 0
    private var inStackTrace = false

    fun appendThreadStats(message: String) {
        val threadCountPattern =
            Pattern.compile("(\"droppedThreads\":\\d+),(\"terminatedThreads\":\\d+)")
        val matcher = threadCountPattern.matcher(message)
        matcher.find()
        // If find matched nothing, group throws, and readLargeMessage's runCatching then appends a
        // lone closing brace instead.
        matcher.group(1)?.let { messageBuilder.append("$it,") }
        matcher.group(2)?.let { messageBuilder.append("$it}") }
    }

    override fun readLargeMessage(sessionId: String, database: BelmetorDiagnosticsDatabase, cursor: Long): String {
        var logSizePosition: Long = 0
        finished = false
        wroteChars = false
        inStackTrace = false
        charCount = 0

        // For a cursor of 120,000 this reads positions 1 to 50,000, then 50,001 to 100,000, then
        // 100,001 to 120,000, and stops early once finished is set.
        while (!finished && logSizePosition < cursor) {
            logSizePosition = readChunks(
                sessionId,
                database,
                logSizePosition,
                minOf(cursor - logSizePosition, 50000)
            )
        }

        messageBuilder.append("\"},")
        runCatching {
            getPartialMessage(database, sessionId, cursor - 10_000, cursor)
                .also { appendThreadStats(message = it) }
        }
            .onFailure {
                messageBuilder.append("}")
            }

        return messageBuilder.toString().also { messageBuilder.setLength(0) }
    }

    private fun readChunks(sessionId: String, database: BelmetorDiagnosticsDatabase, message: Long, max: Long): Long {
        var startIndex: Int
        val cursor = message + max
        val msg = getPartialMessage(database, sessionId, message + 1, cursor)

        // Scanning begins just after the opening quote of the stack trace value; once that value
        // has begun, later chunks scan from their first character.
        val keyIndex = msg.indexOf("\"stackTrace\":\"")
        startIndex = if (keyIndex < 0) msg.length else keyIndex + "\"stackTrace\":\"".length
        if (wroteChars || inStackTrace) {
            startIndex = 0
        }
        if (keyIndex >= 0) {
            inStackTrace = true
        }
        val maxCharCount = SettingsHelper.getInstance().config.capChars(200).toInt()

        for (j in msg.indices) {
            val currentChar = msg[j]
            val isTab = currentChar == '\\' && j + 1 < msg.length && msg[j + 1] == 't'
            if (j >= startIndex && (isTab || currentChar == '"')) {
                // Only backslash-t escapes and quotes are counted; a quote ends the value and is
                // not copied, and the rest of the chunk is dropped.
                charCount++
                if (currentChar == '"' || charCount > maxCharCount) {
                    finished = true
                    wroteChars = false
                    break
                }
                wroteChars = true
                messageBuilder.append(currentChar)
            } else {
                messageBuilder.append(currentChar)
            }
        }
        return cursor
    }
}
