/*
 * Turns HTML or Markdown-style link text into Compose AnnotatedString values for display.
 * LiskovHtmlText first rewrites line breaks and parses the result with the platform Html parser.
 * It then copies the parser's plain text, lays a base style over the whole range, and turns each
 * URLSpan into a clickable link and each StyleSpan into bold or italic styling before passing the
 * result to LiskovText. parseHtml and applyStyleSpans do the same parse and style conversion
 * without links or base styling. getTextWithInlineLink skips HTML and uses a regex to find
 * bracketed labels followed by a parenthesized http or https URL.
 */
package app.richtext

import android.text.Html
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.URLSpan
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.sp
import app.ui.text2.LiskovText
import app.ui.theme.AppTheme
import androidx.compose.ui.text.TextStyle as ButtonContentSpec

/**
 * Renders HTML content through [LiskovText] with an [AnnotatedString].
 *
 * Processes the HTML into rich text including bold/italic spans, line-breaks
 * (converted to `<br/>` when [useLineBreaks] is true), and clickable links.
 *
 * @param htmlContent The raw HTML source string.
 * @param color Text color applied to the full text range.
 * @param fontFamily Font family applied to the full text range.
 * @param fontWeight Font weight applied to the full text range.
 * @param typeScale Typography scale providing the font size.
 * @param onLinkClick Callback invoked with the link URL when a clickable span is tapped.
 * @param alignment Text alignment (defaults to [TextAlign.Justify]).
 * @param linkColor Link text color while pressed (defaults to the theme's accent link color).
 * @param useLineBreaks Replace newlines with `<br/>` before parsing as HTML.
 * @param maxLines The most lines shown (the chapter rows show one).
 */
@Composable
fun LiskovHtmlText(
    htmlContent: String,
    color: Color,
    fontFamily: FontFamily?,
    fontWeight: FontWeight?,
    typeScale: ButtonContentSpec,
    onLinkClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    alignment: TextAlign = TextAlign.Justify,
    linkColor: Color = AppTheme.colors.accent.link,
    useLineBreaks: Boolean = true,
) {
    // Cached per input, so the string rewriting reruns only when the HTML or the flag changes.
    val normalizedHtml = remember(htmlContent, useLineBreaks) {
        if (useLineBreaks) {
            // Carriage-return pairs are handled first, so "a\r\nb\rc" becomes "a<br/>b<br/>c";
            // replacing lone "\r" first would turn each pair into two breaks. The HTML parser
            // treats raw newlines as ordinary whitespace, which is why they become explicit tags.
            htmlContent.replace("\r\n", "\n")
                .replace("\r", "\n")
                .replace("\n", "<br/>")
        } else {
            htmlContent
        }
    }

    // The keys cover every value written into the base and link styles, so the spans are rebuilt
    // when any of them changes.
    val annotated = remember(normalizedHtml, color, fontFamily, fontWeight, typeScale, linkColor, onLinkClick) {
        buildAnnotatedString {
            val spanned = Html.fromHtml(normalizedHtml, Html.FROM_HTML_MODE_LEGACY)
            // Only the plain characters are copied. The span offsets read below index straight
            // into this text, because the builder starts empty and holds exactly the same
            // characters as spanned.
            append(spanned.toString())

            // Base color, size, weight and family cover the full range, and the bold or italic
            // styles added later are merged over it inside their own ranges.
            addStyle(
                SpanStyle(
                    color = color,
                    fontSize = typeScale.fontSize.value.sp,
                    fontWeight = fontWeight,
                    fontFamily = fontFamily,
                ),
                0,
                spanned.length
            )

            // Every span type is fetched, but anything other than a URLSpan or StyleSpan falls
            // through the when and is dropped.
            spanned.getSpans(0, spanned.length, Any::class.java).forEach { span ->
                val start = spanned.getSpanStart(span)
                val end = spanned.getSpanEnd(span)
                when (span) {
                    is URLSpan -> {
                        // At rest a link keeps the body color and is set apart only by the
                        // underline; while pressed it switches to linkColor and loses the
                        // underline.
                        val linkStyle = SpanStyle(
                            color = color,
                            textDecoration = TextDecoration.Underline,
                        )
                        val pressedStyle = SpanStyle(
                            color = linkColor,
                            textDecoration = TextDecoration.None,
                        )
                        // The listener hands the span's URL to onLinkClick instead of opening it,
                        // so navigation is left to the caller.
                        addLink(
                            LinkAnnotation.Clickable(
                                tag = "url",
                                styles = TextLinkStyles(
                                    style = linkStyle,
                                    pressedStyle = pressedStyle,
                                ),
                                linkInteractionListener = { onLinkClick(span.url) },
                            ),
                            start,
                            end
                        )
                    }
                    is StyleSpan -> {
                        // Style 1 maps to bold, 2 to italic and 3 to both; any other value, such
                        // as 0, yields null and adds nothing.
                        val spanStyle = when (span.style) {
                            1 -> SpanStyle(fontWeight = FontWeight.Bold)
                            2 -> SpanStyle(fontStyle = FontStyle.Italic)
                            3 -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
                            else -> null
                        }
                        if (spanStyle != null) addStyle(spanStyle, start, end)
                    }
                }
            }
        }
    }

    LiskovText(
        text = annotated,
        style = typeScale,
        modifier = modifier,
        color = color,
        textAlign = alignment,
        maxLines = maxLines,
    )
}

/**
 * Applies [StyleSpan] (bold/italic) from the HTML [spanned] source to an
 * [AnnotatedString.Builder].
 */
fun AnnotatedString.Builder.applyStyleSpans(spanned: Spanned) {
    // Offsets come from spanned, so the builder must already start with exactly the characters of
    // spanned at index 0, as parseHtml arranges.
    spanned.getSpans(0, spanned.length, Any::class.java).forEach { span ->
        val start = spanned.getSpanStart(span)
        val end = spanned.getSpanEnd(span)
        if (span is StyleSpan) {
            val spanStyle = when (span.style) {
                1 -> SpanStyle(fontWeight = FontWeight.Bold)
                2 -> SpanStyle(fontStyle = FontStyle.Italic)
                3 -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
                else -> null
            }
            if (spanStyle != null) addStyle(spanStyle, start, end)
        }
    }
}

/**
 * Parses this HTML string into an [AnnotatedString] with style spans applied.
 *
 * @return An [AnnotatedString] containing the text content with styling spans.
 */
fun String.parseHtml(): AnnotatedString {
    val spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    return buildAnnotatedString {
        append(spanned.toString())
        applyStyleSpans(spanned)
    }
}

/**
 * Extracts inline Markdown-style links from text and builds an
 * [AnnotatedString] where partial fragments are clickable.
 *
 * Supports the syntax: `[label](https://url)` which will render the label
 * text with a clickable URL style.
 *
 * @param text The raw text content potentially containing Markdown-style links.
 * @param onClick Callback invoked with the clicked link's URL.
 * @return An [AnnotatedString] with link annotations for each matched `[text](url)` fragment.
 */
@Composable
fun getTextWithInlineLink(text: String, onClick: (String) -> Unit): AnnotatedString = buildAnnotatedString {
    // Group 1 captures the label up to the first closing bracket, and group 2 captures an http or
    // https URL up to the next whitespace.
    val urlRegex = Regex("\\[([^\\]]+)]\\((https?://\\S+)\\)")
    var lastIndex = 0
    urlRegex.findAll(text).forEach { match ->
        val label = match.groups[1]?.value ?: ""
        val url = match.groups[2]?.value ?: ""

        val startIndex = match.range.first
        // range.last is inclusive, so one is added; a match covering indices 3 through 18 gives
        // endIndex 19, where the next plain segment begins.
        val endIndex = match.range.last + 1

        // Copies the plain text between the previous match and this one. Matches arrive in order
        // and never overlap, so lastIndex never exceeds startIndex.
        append(text.substring(lastIndex, startIndex))
        val linkStyles = TextLinkStyles(
            style = SpanStyle(
                color = AppTheme.colors.content.link,
                textDecoration = TextDecoration.Underline,
            ),
            pressedStyle = SpanStyle(
                color = AppTheme.colors.content.linkPressed,
                textDecoration = TextDecoration.None,
            ),
        )
        val linkInteractionListener = remember(onClick) {
            // Only Url annotations are forwarded, and the URL is read back from the clicked
            // annotation itself.
            LinkInteractionListener { link -> (link as? LinkAnnotation.Url)?.url?.let(onClick) }
        }
        // Only the label is appended, so the brackets and URL text disappear from the visible
        // output.
        withLink(LinkAnnotation.Url(url, linkStyles, linkInteractionListener)) {
            append(label)
        }
        lastIndex = endIndex
    }

    // Appends the text after the last match, or the whole text when nothing matched.
    append(text.substring(lastIndex))
}
