/*
 * Turns a string with inline markers (***x***, **x**, *x*, ~~x~~ and [text](url)) into a styled
 * zn.g value. buildMarkdownText collects matches of every marker kind, sorts them by position and
 * keeps only spans that overlap none kept before. It then recurses into each kept span's inner
 * text, so markers nested inside a span are styled too. Text between spans is handed to the
 * builder in order, and link spans also get an annotation whose lambda calls onClick with the URL.
 * processMarkdown supplies the theme's link colors, and MarkdownTextPreview renders a fixed
 * sample.
 */
package app.richtext

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.background.d0_2
import app.background.w
import app.ui.theme.AppTheme
import app.compose.Text
import rm.q_2
import ym.u
import ym.z0_2
import zn.h0_2
import zn.n0_2
import kotlin.text.Regex

/**
 * The sample uses every marker kind once, and the empty onClick makes tapping the link do nothing.
 */
@Composable
fun MarkdownTextPreview() {
    val sampleText =
        "This is **bold** and *this is italic*, ***bolditalic*** and ~~strikethrough~~ and [link](url)"

    val processedAnnotatedText: zn.g =
        processMarkdown(markdown = sampleText, onClick = {})

    Text(
        processedAnnotatedText,
        q_2.a
            .background(u.e, z0_2.a)
            .padding(16.dp)
    )
}

/**
 * Recursion stops when the text has no marker match: effectiveSpans is then empty and the whole
 * text goes through the tail step. Example: for "a **b** c" the bold match covers 2..6 with
 * content "b". "a " goes in first, the recursive result for "b" is styled over output 2..3,
 * lastProcessedIndex becomes 7, and " c" goes in last.
 */
fun buildMarkdownText(
    text: String,
    onClick: (String) -> Unit,
    linkColor: Long,
    linkDecorationColor: Long
): zn.g {
    // Regex patterns
    // Group 1 for content
    val boldRegex = Regex("(?<!\\\\)\\*\\*(.+?)(?<!\\\\)\\*\\*")

    // Group 1 for content
    val italicRegex = Regex("(?<!\\*|\\\\)\\*(?![*\\s])(.+?)(?<!\\s|\\\\)\\*(?!\\*)")

    // Group 1 for content
    val boldItalicRegex = Regex("\\*\\*\\*(.+?)\\*\\*\\*")

    // Group 1 for content
    val strikethroughRegex = Regex("~~(.+?)~~")

    // Both groups are lazy, so the text ends at the first "](" and the URL ends at the next ")".
    // Group 2 becomes span.url, which only the LINK branch reads.
    val linkRegex = Regex("\\[(.+?)]\\((.+?)\\)") // Group 1 for text, Group 2 for URL

    // Each pattern scans the whole text on its own, so the same characters can be matched by more
    // than one pattern. Overlaps are settled by the sort and filter below, not by the order of
    // these passes.
    val markdownSpansFound = mutableListOf<MarkdownSpan>()

    // Find all markdown elements
    boldItalicRegex.findAll(text).forEach { matchResult ->
        markdownSpansFound.add(
            MarkdownSpan(matchResult.range, MarkdownElementType.BOLD_ITALIC, matchResult.groupValues[1])
        )
    }
    // A backslash right before either asterisk pair stops that pair from counting as a delimiter.
    boldRegex.findAll(text).forEach { matchResult ->
        markdownSpansFound.add(
            MarkdownSpan(matchResult.range, MarkdownElementType.BOLD, matchResult.groupValues[1])
        )
    }
    // A lone asterisk opens only if it is not preceded by an asterisk or backslash and not
    // followed by an asterisk or whitespace. It closes only if it is not preceded by whitespace or
    // a backslash and not followed by an asterisk, so "* a *" never matches.
    italicRegex.findAll(text).forEach { matchResult ->
        markdownSpansFound.add(
            MarkdownSpan(matchResult.range, MarkdownElementType.ITALIC, matchResult.groupValues[1])
        )
    }
    strikethroughRegex.findAll(text).forEach { matchResult ->
        markdownSpansFound.add(
            MarkdownSpan(
                matchResult.range,
                MarkdownElementType.STRIKETHROUGH,
                matchResult.groupValues[1]
            )
        )
    }
    linkRegex.findAll(text).forEach { matchResult ->
        markdownSpansFound.add(
            MarkdownSpan(
                matchResult.range,
                MarkdownElementType.LINK,
                matchResult.groupValues[1], // This is the link text "[text]"
                matchResult.groupValues[2]  // This is the URL "(url)"
            )
        )
    }

    // At equal starts the longer range sorts first, and the filter keeps whichever span comes
    // first.
    val sortedSpans = markdownSpansFound.sortedWith(
        compareBy<MarkdownSpan> { it.range.first }
            .thenByDescending {
                it.range.last
            }
    )

    // This set holds only spans that passed the filter. It is filled inside the forEach below, so
    // each span is tested against every span emitted before it.
    val processedRangesLogging = mutableSetOf<IntRange>()

    // Evaluated lazily, so each span is checked against the ranges of the spans kept before it
    val effectiveSpans = sortedSpans.asSequence().filter { currentSpan ->
        if (processedRangesLogging.isEmpty()) {
            true // First span, always include
        } else {
            // Check for any intersection with already processed ranges
            val intersects =
                processedRangesLogging.any { processedRange -> processedRange.intersect(currentSpan.range).isNotEmpty() }
            if (intersects) {
                false // Skip span
            } else {
                true // No intersection, include span
            }
        }
    }

    // This indexes the input text, not the output. Everything before it has already been emitted
    // or consumed by a span.
    var lastProcessedIndex = 0
    val builder = zn.d_2()

    effectiveSpans.forEach { span ->
        val (spanRange, elementType) = span // Destructure here

        // 1. Append text between the last processed part and the current span
        if (lastProcessedIndex < spanRange.first) {
            builder.b(text.substring(lastProcessedIndex, spanRange.first))
        }

        // 2. Append the styled content of the current span
        val spanBuilder =
            buildMarkdownText(
                span. // Pass only the text within the delimiters
                    text,
                onClick,
                linkColor,
                linkDecorationColor
            )  // Recursive call for inner content

        // The output range differs from spanRange because the recursion drops delimiters, so the
        // style is bounded by builder lengths rather than input indices.
        val styleAppliedStartIndex =
            builder.a.length // Remember start of where this span's content will effectively begin
        builder.c(spanBuilder) // Append the content (which might itself have styles)
        val styleAppliedEndIndex = builder.a.length // Remember end

        // Apply the current span's own style
        when (elementType) {
            // The branches differ only in a few h0_2 arguments. LINK passes only zeros and nulls
            // here, and its colors come from the annotation below.
            MarkdownElementType.BOLD ->
                h0_2(0L, 0L, d0_2.l, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531)
            MarkdownElementType.ITALIC ->
                h0_2(0L, 0L, null, w(1), null, null, null, 0L, null, null, null, 0L, null, null, 65527)
            MarkdownElementType.BOLD_ITALIC ->
                h0_2(0L, 0L, d0_2.l, w(1), null, null, null, 0L, null, null, null, 0L, null, null, 65523)
            MarkdownElementType.STRIKETHROUGH ->
                h0_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, lo.m.d, null, 61439)
            MarkdownElementType.LINK ->
                h0_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535)
        }.also {
            builder.a(
                it,
                styleAppliedStartIndex,
                styleAppliedEndIndex
            )
        }

        // Add a clickable link annotation for links
        if (elementType == MarkdownElementType.LINK) {
            // The annotation covers the same output range as the style. It carries one h0_2 built
            // from linkColor and one from linkDecorationColor, and its lambda captures span.url,
            // so each link reports its own URL.
            val linkAnnotation = zn.m(
                span.url, // The URL
                n0_2(
                    h0_2(linkColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, lo.m.c, null, 61438),
                    h0_2(linkDecorationColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, lo.m.b, null, 61438),
                    6
                ),
                { onClick(span.url) }
            )
            builder.c.add(zn.c_2(linkAnnotation, styleAppliedStartIndex, styleAppliedEndIndex, 8))
        }

        processedRangesLogging.add(spanRange)
        // IntRange.last is inclusive, so adding one points just past the closing delimiter.
        lastProcessedIndex = spanRange.last + 1
    }

    // 4. Append any remaining text after the last processed span
    if (lastProcessedIndex < text.length) {
        builder.b(text.substring(lastProcessedIndex))
    }

    return builder.i()
}

@Composable
fun processMarkdown(markdown: String, onClick: (String) -> Unit): zn.g =
    buildMarkdownText(
        text = markdown,
        onClick = onClick,
        linkColor = AppTheme.colors.blue.linkColor,
        linkDecorationColor = AppTheme.colors.blue.linkDecorationColor
    )
