package stacktrace

import app.insets2.AppUtils

import automation.limits.GetContentAccessResolverUseCase

import app.factory2.ServiceLocator

import java.util.regex.Pattern

/**
 * BufferedStackTraceMessageBuilder
 *
 * Stack trace extraction with buffering to handle boundary effects
 * when cursor-based pagination cuts "stackTrace" across page boundaries.
 *
 * Strategy:
 * 1. Buffer previous chunk's tail (last 11 chars)
 * 2. Prepend buffer to current chunk before searching
 * 3. If "stackTrace" found in current page, start extracting stack trace
 * 4. If not found, copy the chunk except its tail, save the tail as new buffer and continue
 * 5. Once found, continue extracting until the closing quote, the configured line limit or EOF
 */
class BufferedStackTraceMessageBuilder : AppUtils() {
    private var inStackTrace = false
    private var charCount = 0
    private var finished = false
    /**
     * Once this is set, later chunks skip the marker search and are scanned straight away.
     */
    private var stackTraceSeen = false  // Track if we've found "stackTrace" in any page
    private val messageBuilder = StringBuilder()
    private var pendingText: String = ""

    override fun getLongCrashMessage(id: String, database: GetContentAccessResolverUseCase, size: Long): String {
        // Initialize state for new extraction
        pendingText = ""
        inStackTrace = false
        finished = false
        stackTraceSeen = false
        charCount = 0
        messageBuilder.setLength(0)

        var offset: Long = 0

        while (!finished && offset < size) {
            val end: Long = offset + Math.min(size - offset, 50000L)

            // Fetch current chunk
            val currentChunk = getPartialCrashMessage(database, id, offset + 1, end)

            // Combine pending text with current chunk for boundary handling
            var fullChunk: String? = currentChunk
            // The pending tail was never appended, so prepending it here copies each character
            // only once.
            if (!stackTraceSeen) {
                val combined = pendingText + currentChunk

                // Look for "stackTrace" only if we haven't found it yet
                val stackTraceIndex = combined.indexOf("\"stackTrace\"", 0, ignoreCase = false)

                if (stackTraceIndex == -1) {
                    // Not found yet: copy all but the tail and keep the tail for the next iteration
                    val bufferSize = 11
                    if (combined.length > bufferSize) {
                        messageBuilder.append(combined.dropLast(bufferSize))
                        pendingText = combined.takeLast(bufferSize)
                    } else {
                        // A combined text of 11 characters or fewer is carried over whole and
                        // keeps growing until it is longer.
                        pendingText = combined
                    }
                    fullChunk = null
                } else {
                    // Reset pending text since we've found what we need
                    pendingText = ""
                    fullChunk = combined
                }
            }

            if (fullChunk != null) {
                // Found the start of stack trace field
                stackTraceSeen = true

                // Calculate where to start extraction in this chunk
                val startIndex = if (!inStackTrace) {
                    val idx = fullChunk.indexOf("\"stackTrace\"")
                    // On later chunks without the marker, idx is -1 and extraction starts at index
                    // 0.
                    if (idx != -1) idx + 14 else 0
                } else {
                    0
                }

                // Extract stack trace content
                val crashMsgMax = ServiceLocator.getStateComponent().crashSettings.maxStackTraceLines(200).toInt()

                for (idx in fullChunk.indices) {
                    if (idx < startIndex) {
                        messageBuilder.append(fullChunk[idx])
                        continue
                    }

                    val ch = fullChunk[idx]
                    // At the end of a chunk, next is a space. A backslash there is not counted
                    // even if 't' opens the following chunk.
                    val next = if (idx + 1 < fullChunk.length) fullChunk[idx + 1] else ' '
                    val isNewline = ch == '\\' && next == 't'

                    // Check if we should stop extracting
                    if (isNewline || ch == '"') {
                        // The closing quote ends the trace at once, and otherwise extraction stops
                        // after more than crashMsgMax separators.
                        charCount++
                        if (ch == '"' || charCount > crashMsgMax) {
                            finished = true
                            inStackTrace = false
                            break
                        }
                        // Found newline, continue but mark that we're in stack trace
                        inStackTrace = true
                        messageBuilder.append(ch)
                    } else {
                        messageBuilder.append(ch)
                    }
                }
            }

            offset = end
        }

        // Append closing JSON structure
        messageBuilder.append(pendingText)
        messageBuilder.append("\"},")

        // Best-effort: append droppedThreads/terminatedThreads from tail
        val threadCountsObj = runCatching {
            val tail = getPartialCrashMessage(database, id, size - 10000, size)
            appendThreadCounts(tail)
            tail
        }
        // A missing match is handled inside appendThreadCounts, so this path only runs when the
        // fetch or the match throws.
        if (threadCountsObj.exceptionOrNull() != null) {
            messageBuilder.append("}")
        }

        var result = messageBuilder.toString()
        messageBuilder.setLength(0)
        return result
    }

    private fun appendThreadCounts(tail: String) {
        val pattern = Pattern.compile("(\"droppedThreads\":\\d+),(\"terminatedThreads\":\\d+)")
        val matcher = pattern.matcher(tail)
        if (matcher.find()) {
            matcher.group(1)?.let { messageBuilder.append("$it,") }
            matcher.group(2)?.let { messageBuilder.append("$it}") }
        } else {
            // If no patterns found, just close the object
            if (messageBuilder.isNotEmpty() && messageBuilder.last() == ',') {
                messageBuilder.setLength(messageBuilder.length - 1)
            }
            messageBuilder.append("}")
        }
    }
}
