/*
 * Rebuilds a crash message by copying it into one builder in chunks of up to 50000 characters.
 * Copying stops where the stackTrace value ends, either at its closing quote or once it passes a
 * configured count of escaped tab sequences. It then closes the object and appends the dropped and
 * terminated thread counts found in the last 10000 characters. The flags are reset on each call,
 * and the builder is cleared only after its text is returned.
 */
package stacktrace

import app.insets2.AppUtils

import automation.limits.GetContentAccessResolverUseCase

import app.factory2.ServiceLocator

import java.util.regex.Pattern

class StackTraceMessageBuilder : AppUtils() {
    private var inStackTrace = false
    private var charCount = 0
    private var finished = false
    private var traceSeen = false
    private val messageBuilder = StringBuilder()

    override fun getLongCrashMessage(id: String, database: GetContentAccessResolverUseCase, size: Long): String {
        var offset = 0L
        inStackTrace = false
        charCount = 0
        finished = false
        traceSeen = false
        while (!finished && offset < size) {
            // With size 120000, chunks end at 50000, 100000 and 120000, so the last one is
            // shorter.
            val end = offset + Math.min(size - offset, 50000L)
            val chunk = getPartialCrashMessage(database, id, offset + 1, end)
            // The marker "stackTrace":" is 14 characters long, so start points just past the quote
            // that opens the value; a chunk without it is copied unscanned.
            val keyIndex = chunk.indexOf("\"stackTrace\":\"")
            var start = if (keyIndex < 0) chunk.length else keyIndex + 14
            // traceSeen is still false here for the chunk that first holds the key, so only later
            // chunks are scanned from their first character.
            if (inStackTrace || traceSeen) start = 0
            if (keyIndex >= 0) traceSeen = true
            val crashMsgMax = ServiceLocator.getStateComponent().crashSettings.maxStackTraceLines(200).toInt()
            for (idx in 0 until chunk.length) {
                val ch = chunk[idx]
                val next = if (idx + 1 < chunk.length) chunk[idx + 1] else '\u0000'
                val isNewline = ch == '\\' && next == 't'
                // Only a backslash followed by t, or a double quote, at or after start counts
                // toward charCount; the terminating quote is counted but never copied.
                if (idx >= start && (isNewline || ch == '"')) {
                    charCount++
                    if (ch == '"' || charCount > crashMsgMax) {
                        finished = true
                        inStackTrace = false
                        break
                    }
                    inStackTrace = true
                    messageBuilder.append(ch)
                } else {
                    messageBuilder.append(ch)
                }
            }
            offset = end
        }
        messageBuilder.append("\"},")
        val threadCountsObj = runCatching {
            val tail = getPartialCrashMessage(database, id, size - 10000, size)
            appendThreadCounts(tail)
            tail
        }
        // Without thread counts from the tail, one brace closes the outer object after the
        // appended quote and brace.
        if (threadCountsObj.exceptionOrNull() != null) {
            messageBuilder.append("}")
        }
        val result = messageBuilder.toString()
        messageBuilder.setLength(0)
        return result
    }

    private fun appendThreadCounts(tail: String) {
        val pattern = Pattern.compile("(\"droppedThreads\":\\d+),(\"terminatedThreads\":\\d+)")
        val matcher = pattern.matcher(tail)
        // Without a match, group() throws and the caller closes the object instead
        matcher.find()
        val droppedThreads: String? = matcher.group(1)
        if (droppedThreads != null) messageBuilder.append("$droppedThreads,")
        val terminatedThreads: String? = matcher.group(2)
        if (terminatedThreads != null) messageBuilder.append("$terminatedThreads}")
    }
}
