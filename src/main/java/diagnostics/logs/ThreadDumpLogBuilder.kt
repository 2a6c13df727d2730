/*
 * Produces a shortened copy of a large stored thread-dump message, resetting every field first so
 * one instance can be reused. Text before the stack trace key is copied as each chunk arrives,
 * while a short tail is held back. From the key on, copying stops at the value's closing quote or
 * once its tab escapes pass the configured cap. The result is then closed with the dropped and
 * terminated thread counts from the last 10,000 characters, or with a bare brace.
 */
package diagnostics.logs

import app.diagnostics.BelmetorDiagnosticsDatabase
import app.podcast2.AppCommonUtils
import app.settings.SettingsHelper
import java.util.regex.Pattern

class ThreadDumpLogBuilder : AppCommonUtils() {

    val messageBuilder = StringBuilder()
    var wroteChars = false
    var finished = false
    var stackSeen = false
    var charCount = 0
    var pendingText = ""

    fun appendThreadStats(message: String) {
        val threadCountPattern = Pattern.compile("(\"droppedThreads\":\\d+),(\"terminatedThreads\":\\d+)")
        val matcher = threadCountPattern.matcher(message)

        val isMatch = matcher.find()

        if (isMatch) {
            matcher.group(1)?.let { messageBuilder.append("${it},") }
            matcher.group(2)?.let { messageBuilder.append("${it}}") }
        } else {
            // With no match, the trailing comma after the closed stack trace is dropped, so text
            // ending in "}, ends in "}} instead.
            if (messageBuilder.isNotEmpty() && messageBuilder.last() == ',') {
                messageBuilder.setLength(messageBuilder.length - 1)
            }
            messageBuilder.append("}")
        }
    }

    override fun readLargeMessage(sessionId: String, database: BelmetorDiagnosticsDatabase, totalLogSize: Long): String {
        reset()

        var position = 0L
        while (!finished && position < totalLogSize) {
            val chunkSize = minOf(totalLogSize - position, 50000)
            val start = position + 1
            val end = position + chunkSize
            var detail: String? = getPartialMessage(database, sessionId, start, end)
            if (!stackSeen) {
                detail = pendingText + detail
                if (detail.indexOf("\"stackTrace\"") == -1) {
                    // Hold back the tail so a "stackTrace" key split across chunks is still found
                    if (detail.length > 11) {
                        messageBuilder.append(detail.dropLast(11))
                        // A 50,011-character detail writes 50,000 characters now and carries the
                        // last 11 forward; 11 is one less than the length of the quoted key.
                        pendingText = detail.takeLast(11)
                    } else {
                        pendingText = detail
                    }
                    // Null skips the copy loop, since nothing past the key has arrived yet.
                    detail = null
                } else {
                    pendingText = ""
                }
            }
            if (detail != null) {
                stackSeen = true
                var i = 0
                if (!wroteChars) {
                    val idx = detail.indexOf("\"stackTrace\"")
                    if (idx != -1) {
                        // Scanning starts two characters past the colon, so the value's opening
                        // quote is never taken as its end; once a tab escape has been written,
                        // later chunks scan from index 0.
                        i = idx + "\"stackTrace\":".length + 1
                    }
                }
                val capChars = SettingsHelper.getInstance().config.capChars(200).toInt()
                for (j in detail.indices) {
                    val currentChar = detail[j]
                    val isTab = currentChar == '\\' && j + 1 < detail.length && detail[j + 1] == 't'
                    // Only backslash-t escapes count against the cap; a quote ends the value and
                    // is not copied, and the rest of the chunk is dropped.
                    if (j >= i && (isTab || currentChar == '"')) {
                        charCount++
                        if (currentChar == '"' || charCount > capChars) {
                            finished = true
                            wroteChars = false
                            break
                        }
                        wroteChars = true
                        messageBuilder.append(currentChar)
                        continue
                    }
                    messageBuilder.append(currentChar)
                }
            }
            position += chunkSize
        }
        messageBuilder.append(pendingText)
        messageBuilder.append("\"},")
        runCatching {
            getPartialMessage(database, sessionId, totalLogSize - 10_000, totalLogSize)
                .also { appendThreadStats(it) }
        }.onFailure { messageBuilder.append("}") }
        return messageBuilder.toString().also { messageBuilder.setLength(0) }
    }

    private fun reset() {
        messageBuilder.setLength(0)
        wroteChars = false
        finished = false
        stackSeen = false
        charCount = 0
        pendingText = ""
    }
}
