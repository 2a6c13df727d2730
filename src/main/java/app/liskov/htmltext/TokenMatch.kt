/*
 * Holds one matched span: its character range, span type, text, and an optional URL.
 */
package app.liskov.htmltext

import kotlin.ranges.IntRange

data class TokenMatch(
    val range: IntRange,
    val type: MarkdownSpanType,
    val content: String,
    val url: String = ""
)
