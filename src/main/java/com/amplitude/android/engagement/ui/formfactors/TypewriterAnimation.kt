/*
 * Reveals text one visible character at a time, counting a markdown link [label](url) only by its
 * label, so every emitted prefix keeps its links well-formed. animate steps from a resume count up
 * to the full count, passes each prefix to onUpdate, waits timeIntervalMs between steps, and calls
 * onFinished once the whole text has been shown. visibleCountForSavedPrefix turns a cached prefix
 * back into a step count for resuming. Both rely on visibleCharacterCount and markdownSafePrefix,
 * which detect links through parseLink.
 */
package com.amplitude.android.engagement.ui.formfactors

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

class TypewriterAnimation(
    private val timeIntervalMs: Long = 80L,
) : TextAnimation {
    override suspend fun animate(
        text: String,
        onUpdate: (String) -> Unit,
        onFinished: suspend () -> Unit,
        resumeFromVisibleCount: Int,
    ) {
        // Empty text is emitted once and finishes at once, with no delay.
        if (text.isEmpty()) {
            onUpdate(text)
            onFinished()
            return
        }
        val visibleCountCap = text.visibleCharacterCount()

        // Clamping keeps a negative or stale resume count in range, and the range includes the
        // cap, so the full text is always emitted before onFinished.
        val start = resumeFromVisibleCount.coerceIn(0, visibleCountCap)
        for (i in start..visibleCountCap) {
            // Checked before each emission, so a cancelled coroutine stops without issuing another
            // update.
            coroutineContext.ensureActive()
            val visible = text.markdownSafePrefix(i)
            onUpdate(visible)
            if (i == visibleCountCap) {
                onFinished()
                return
            }
            delay(timeIntervalMs)
        }
    }

    /**
     * Approximate how many animation steps to skip when resuming from cached [prefix].
     * Walks the same visibility rules as [animate] (markdown-safe prefixes).
     */
    fun visibleCountForSavedPrefix(text: String, prefix: String): Int {
        if (prefix.isEmpty()) return 0
        val max = text.visibleCharacterCount()
        // Compares the prefix against every possible step; if none matches, 0 is returned and the
        // animation restarts from the beginning.
        for (i in 0..max) {
            if (text.markdownSafePrefix(i) == prefix) return i
        }
        return 0
    }

    private fun String.visibleCharacterCount(): Int {
        var count = 0

        var index = 0
        while (index < length) {
            val parsedLink = this.parseLink(index)
            if (parsedLink != null) {
                // Example: "a[bc](u)" counts 1 + 2 = 3 visible characters.
                count += parsedLink.label.length
                index = parsedLink.endIndex
                continue
            }

            count++
            index++
        }

        return count
    }

    private fun String.markdownSafePrefix(visibleCount: Int): String {
        val builder = StringBuilder()
        var index = 0
        var remaining = visibleCount

        while (index < length && remaining > 0) {
            val parsedLink = this.parseLink(index)
            if (parsedLink != null) {
                // A partial label keeps its full url, so with 1 remaining, "[bc](u)" becomes
                // "[b](u)"; a link whose label is empty is dropped from the output.
                val visibleLabel = parsedLink.label.take(remaining)
                if (visibleLabel.isNotEmpty()) {
                    builder.append('[').append(visibleLabel).append("](")
                    builder.append(parsedLink.url).append(')')
                    remaining -= visibleLabel.length
                }
                index = parsedLink.endIndex
                continue
            }

            builder.append(this[index])
            remaining--
            index++
        }

        return builder.toString()
    }

    private fun String.parseLink(startIndex: Int): ParsedLink? {
        if (startIndex >= length || this[startIndex] != '[') return null

        // The first ']' after '[' ends the label, so labels cannot nest; if it is not directly
        // followed by '(' or no ')' follows, null is returned and the '[' is treated as plain
        // text.
        val labelEndIndex = indexOf(']', startIndex)
        if (labelEndIndex == -1 || labelEndIndex + 1 >= length || this[labelEndIndex + 1] != '(') {
            return null
        }

        val urlEndIndex = indexOf(')', labelEndIndex + 2)
        if (urlEndIndex == -1) {
            return null
        }

        return ParsedLink(
            label = substring(startIndex + 1, labelEndIndex),
            url = substring(labelEndIndex + 2, urlEndIndex),
            endIndex = urlEndIndex + 1,
        )
    }
}
