/*
 * Turns HTML or inline link markup into styled text for Compose. For HTML, Html.fromHtml parses
 * the markup into a Spanned. Its plain text is copied into a builder, and each recognised span is
 * re-applied over the same start and end offsets. Because the builder text is exactly
 * spanned.toString(), those offsets line up with no shifting. getTextWithInlineLink scans with a
 * regex instead of parsing HTML. LiskovHtmlText caches both the newline rewriting and the parsing
 * with remember before handing the result to LiskovText.
 */
package app.liskov.htmltext

import android.graphics.Typeface
import android.text.Html
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.URLSpan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import app.theme.ThemeAccessor
import app.typography.TypeScaleBase
import app.ui.text2.LiskovText
import font.c0_2
import font.v_2
import app.brush.l_2

import zn.i0_2
import zn.o0_2

/**
 * The receiver must already hold the same text as spanned, since span offsets are used unchanged.
 * Only BOLD, ITALIC and BOLD_ITALIC StyleSpans yield a style; every other span is skipped.
 */
fun zn.d_2.applyStyleSpans(spanned: Spanned) {
    // Nested tags give separate spans, so <b><i>x</i></b> yields two StyleSpans over the same
    // range, each handled on its own.
    for (span in spanned.getSpans(0, spanned.length, Any::class.java)) {
        val startIndex = spanned.getSpanStart(span)
        val endIndex = spanned.getSpanEnd(span)
        if (span is StyleSpan) {
            val spanStyle: i0_2? =
                when (span.style) {
                    Typeface.BOLD -> i0_2(fontWeight = c0_2.l)
                    Typeface.ITALIC -> i0_2(fontStyle = v_2(1))
                    Typeface.BOLD_ITALIC -> i0_2(
                        fontWeight = c0_2.l,
                        fontStyle = v_2(1),
                    )
                    else -> {
                        // Any other typeface style, such as NORMAL, produces no style.
                        null
                    }
                }
            if (spanStyle != null) {
                a(spanStyle, startIndex, endIndex)
            }
        }
    }
}
/**
 * For "<b>Hi</b> there" the text becomes "Hi there", with a bold style over offsets 0 to 2.
 */
fun String.htmlToAnnotatedString(): zn.g {
    // Flag 0 is the same value as Html.FROM_HTML_MODE_LEGACY, which LiskovHtmlText passes by name.
    val spanned: Spanned = Html.fromHtml(this, 0)
    val annotatedStringBuilder: zn.d_2 = zn.d_2()
    // The text must be appended before the spans are applied so their offsets land on the same
    // characters.
    annotatedStringBuilder.b(spanned.toString())
    annotatedStringBuilder.applyStyleSpans(spanned)
    return annotatedStringBuilder.i()
}

@Composable
fun getTextWithInlineLink(text: String, onClick: (String) -> Unit): zn.g {
    // Group 1 is a title with no ']' characters. Group 2 is an http or https address made of
    // non-whitespace characters.
    val uriPattern = Regex("\\[([^\\]]+)]\\((https?://\\S+)\\)")

    val builder = zn.d_2()

    // lastEnd is where the previous match stopped, so the plain text before the next match can be
    // copied.
    var lastEnd = 0
    for (match in uriPattern.findAll(text)) {
        val start = match.range.first
        // range.last is inclusive, so adding one gives the exclusive end that substring expects.
        val end = match.range.last + 1

        builder.b(text.substring(lastEnd, start))

        // Extract the title and URI
        val title = match.groups[1]?.value ?: ""
        val uri = match.groups[2]?.value ?: ""

        // Append the title with LinkAnnotation
        val linkIndex = builder.g(
            zn.n_2(url = uri,
                styles = o0_2(
                    i0_2(
                        color = ThemeAccessor.colors.link.normal,
                        textDecoration = lo.m.c,
                    ),
                    hovered = i0_2(
                        color = ThemeAccessor.colors.link.hovered,
                        textDecoration = lo.m.b,
                    ),
                ),
                linkInteractionListener = { link ->
                    onClick((link as zn.n_2).url)
                },
            )
        )

        // The index from g is always passed to f, even if appending the title throws, so each g
        // call stays paired with an f call.
        try {
            builder.b(title)
        } finally {
            builder.f(linkIndex)
        }

        lastEnd = end
    }
    // Copies the text after the last match, or the whole input when nothing matched.
    builder.b(text.substring(lastEnd))

    return builder.i()
}

@Composable
fun LiskovHtmlText(
    htmlContent: String,
    color: Long,
    fontFamily: eo.n_2?,
    fontWeight: c0_2?,
    typeScale: TypeScaleBase,
    onLinkClick: (url: String) -> Unit,
    modifier: rm.t = rm.q_2.a,
    textAlign: Int = 4,
    linkColor: Long = ThemeAccessor.colors.accent.linkHover,
    useLineBreaks: Boolean = true,
) {
    // Replace newlines with <br/> tags to preserve line breaks in HTML
    val processedContent = remember(htmlContent, useLineBreaks) {
        // "\r\n" is replaced first so that "a\r\nb" becomes "a<br/>b". Replacing "\r" first would
        // give "a\n\nb" and therefore two breaks.
        if (useLineBreaks) {
            htmlContent
                .replace("\r\n", "\n")
                .replace("\r", "\n")
                .replace("\n", "<br/>")
        } else htmlContent
    }

    // Because onLinkClick is a key, passing a new lambda on each recomposition rebuilds the whole
    // string.
    val annotatedString = remember(processedContent, color, fontFamily, fontWeight, typeScale, linkColor, onLinkClick) {
        val spanned = Html.fromHtml(processedContent, Html.FROM_HTML_MODE_LEGACY)
        val builder = zn.d_2()
        
        // The plain text must be appended first so that the Spanned offsets below match the
        // builder's characters.
        builder.b(spanned.toString())

        // Apply base style with the provided typeScale
        builder.a(
            i0_2(
                color = color,
                fontSize = oo.x_2.d(typeScale.value.fontSize, 4294967296L),
                fontFamily = fontFamily,
                fontWeight = fontWeight,
            ),
            0,
            spanned.length
        )

        // The base style was already applied over the full range, so bold and italic ranges are
        // added on top of it. Spans that are neither URLSpan nor StyleSpan are ignored.
        val spans = spanned.getSpans(0, spanned.length, Any::class.java)
        
        for (span in spans) {
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)
            
            when (span) {
                is URLSpan -> {
                    // The link is added to c with explicit offsets instead of a g/f pair. Its
                    // normal style keeps the base color and its hovered style switches to
                    // linkColor. The listener ignores its argument and reports this span's url.
                    builder.c.add(
                        zn.c_2(
                            zn.m(
                                tag = "url",
                                styles = o0_2(
                                    normal = i0_2(
                                        color = color,
                                        textDecoration = lo.m.c,
                                    ),
                                    hovered = i0_2(
                                        color = linkColor,
                                        textDecoration = lo.m.b,
                                    )
                                ),
                                linkInteractionListener = { onLinkClick(span.url) }
                            ),
                            start,
                            end
                        )
                    )
                }
                is StyleSpan -> {
                    // With no else branch, StyleSpan styles other than the three listed add
                    // nothing.
                    when (span.style) {
                        Typeface.BOLD -> builder.a(
                            i0_2(fontWeight = c0_2.l),
                            start,
                            end
                        )
                        Typeface.ITALIC -> builder.a(
                            i0_2(fontStyle = v_2(1)),
                            start,
                            end
                        )
                        Typeface.BOLD_ITALIC -> builder.a(
                            i0_2(
                                fontWeight = c0_2.l,
                                fontStyle = v_2(1)
                            ),
                            start,
                            end
                        )
                    }
                }
            }
        }
        builder.i()
    }

    LiskovText(
        text = annotatedString,
        typeScale = typeScale,
        modifier = modifier,
        color = color,
        textAlign = l_2(textAlign),
    )
}
