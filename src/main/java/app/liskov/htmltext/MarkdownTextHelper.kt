/*
 * Converts a small Markdown subset into a Compose annotated string. parseMarkdown collects regex
 * matches for five span kinds and orders them by position. It then walks them once, copying plain
 * text between matches and styling each accepted match after parsing its inner text recursively.
 * processMarkdown passes the theme's link colors to it, and the preview renders a sample string
 * through it.
 */
package app.liskov.htmltext

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontStyle as FontStyle2
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.AnnotatedString.Builder as AnnotatedBuilder
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import app.theme.ThemeAccessor

/**
 * Preview sample that uses every span kind, with a click handler that does nothing.
 */
@Composable
fun MarkdownTextPreview() {

    val markdownTextRaw =
        "This is **bold** and *this is italic*, ***bolditalic*** and ~~strikethrough~~ and [link](url)"
    val markdownTransform = processMarkdown(
        markdown = markdownTextRaw,
        onClick = {}
    )

    Text(
        text = markdownTransform,
        modifier = Modifier.background(
            color = Color.White,
            shape = RectangleShape
        ).padding(16.dp)
    )

}

/**
 * Helper class to hold parsing results for sorting and processing.
 * This allows us to collect all positions first, then process them in a single pass.
 */
data class TokenMatch(
    val range     : IntRange,
    val type      : MarkdownSpanType,
    val content   : String,
    val url       : String? = null
)

/**
 * Enumeration of supported Markdown styles.
 */
enum class MarkdownSpanType {
    BOLD, ITALIC, BOLD_ITALIC, STRIKETHROUGH, LINK
}

/**
 * Parses the given Markdown string and returns an annotated string.
 * Handles bold, italic, bold italic, strikethrough and links. The content of each match is
 * parsed again, so styles can be nested. Matches overlapping an already processed one are skipped.
 * Bold and italic markers preceded by a backslash are not treated as markers.
 */
fun parseMarkdown(
    text         : String,
    onClick      : (String ) -> Unit,
    linkColor    : Color,
    linkTint     : Color,
) : AnnotatedText {

    // The lookbehinds reject a ** preceded by a backslash at either end; the backslash itself
    // stays in the copied plain text.
    val boldRegex = (
            "(?<!\\\\)\\*\\*(.+?)(?<!\\\\)\\*\\*"
    ).toRegex()

    // A single * counts only when it is not part of a ** pair, the opener is not followed by
    // whitespace and the closer is not preceded by whitespace, so "a * b * c" stays plain.
    val italicRegex = (
            "(?<!\\*|\\\\)\\*(?![*\\s])(.+?)(?<!\\s|\\\\)\\*(?!\\*)"
    ).toRegex()

    val boldItalicRegex = (
            "\\*\\*\\*(.+?)\\*\\*\\*"
    ).toRegex()

    val strikeRegex = (
            "~~(.+?)~~"
    ).toRegex()

    val linkRegex = (
            "\\[(.+?)]\\((.+?)\\)"
    ).toRegex()

    val boldBuilder = AnnotatedBuilder()
    val allMatches = mutableListOf<TokenMatch>()

    // Collection order matters only for ties: sortedWith is stable, so of two matches with
    // identical ranges the one added first wins.
    boldItalicRegex.findAll(text).forEach {
        allMatches.add(TokenMatch(it.range, MarkdownSpanType.BOLD_ITALIC, it.groupValues[1]))
    }

    boldRegex.findAll(text).forEach {
        allMatches.add(TokenMatch(it.range, MarkdownSpanType.BOLD, it.groupValues[1]))
    }

    italicRegex.findAll(text).forEach {
        allMatches.add(TokenMatch(it.range, MarkdownSpanType.ITALIC, it.groupValues[1]))
    }

    strikeRegex.findAll(text).forEach {
        allMatches.add(TokenMatch(it.range, MarkdownSpanType.STRIKETHROUGH, it.groupValues[1]))
    }

    linkRegex.findAll(text).forEach {
        allMatches.add(
            TokenMatch(it.range, MarkdownSpanType.LINK, it.groupValues[1], it.groupValues[2])
        )
    }

    // Earliest start comes first, and at equal starts the longest match comes first. In "***x***"
    // bold italic covers 0..6 while bold stops at "***x**", 0..5; bold italic sorts first and the
    // bold match is then skipped as overlapping.
    val sortedMatches = allMatches.sortedWith(
        compareBy(
            { it.range.first },
            { -it.range.last }
        )
    )

    // Ranges of accepted matches; a later match that crosses or sits inside one is not applied
    // again, because that text has already gone through the recursive parse.
    val processedRanges = mutableSetOf<IntRange>()
    // Source index up to which text has already been copied into the builder.
    var lastIndex = 0

    for (match in sortedMatches) {
        val isOverlapping = processedRanges.any { existing ->
            existing.intersect(match.range).isNotEmpty()
        }

        if (isOverlapping) continue

        val (range, type) = match

        if (lastIndex < range.first) {
            boldBuilder.append(text.substring(lastIndex, range.first))
        }

        // The recursion ends because the content is shorter than its match, with the markers
        // removed; content with no matches comes back as a plain copy.
        val inner = parseMarkdown(
            text         = match.content,
            onClick      = onClick,
            linkColor    = linkColor,
            linkTint     = linkTint
        )

        // start and end are builder offsets, not source offsets, since the markers are dropped
        // from the output.
        val start = boldBuilder.length
        boldBuilder.append(inner)
        val end = boldBuilder.length

        val spanStyle = when(type) {
            MarkdownSpanType.BOLD               -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = null)
            MarkdownSpanType.ITALIC             -> SpanStyle(fontWeight = null, fontStyle = FontStyle2(1))
            MarkdownSpanType.BOLD_ITALIC        -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle2(1))
            MarkdownSpanType.STRIKETHROUGH      -> SpanStyle(fontWeight = null, fontStyle = null, textDecoration = TextDecoration.LineThrough)
            MarkdownSpanType.LINK               -> SpanStyle(fontWeight = null, fontStyle = null)
        }

        boldBuilder.addStyle(spanStyle, start, end)

        // A link gets the empty span style above plus a link annotation over the same span,
        // carrying its own normal and pressed colors.
        if (type == MarkdownSpanType.LINK) {
            val linkAnno = LinkAnnotation.Url(
                url = match.url ?: "",
                styles = TextLinkStyles(
                    style     = SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline),
                    pressedStyle = SpanStyle(color = linkTint,  textDecoration = TextDecoration.None)
                ),
                linkInteractionListener = LinkClickListener(onClick, match, 1)
            )
            boldBuilder.addLink(linkAnno, start, boldBuilder.length)
        }

        processedRanges.add(range)
        // IntRange is inclusive, so copying resumes just after the closing marker.
        lastIndex = range.last + 1
    }

    // Copies text after the last accepted match; with no matches the whole input is copied
    // unchanged.
    if (lastIndex < text.length) {
        boldBuilder.append(text.substring(lastIndex))
    }

    return boldBuilder.toAnnotatedString()
}

@Composable
fun processMarkdown(
    markdown : String,
    onClick  : (String) -> Unit
) : AnnotatedText {
    // Passes the theme's link and pressed-link colors to the parser.
    return parseMarkdown(
        text      = markdown,
        onClick   = onClick,
        linkColor = ThemeAccessor.colors.palette.linkColor,
        linkTint  = ThemeAccessor.colors.palette.linkTint
    )
}
