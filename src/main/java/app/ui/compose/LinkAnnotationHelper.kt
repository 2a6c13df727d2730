package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import app.brush.TextDecorationValues
import app.theme.ThemeAccessor

import app.text.AnnotatedBuilder
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import androidx.compose.ui.text.LinkAnnotation
import app.text.SpanStyle
import app.text.StylePair

/**
 * Helper function to create an annotated string with clickable links
 * 
 * @param url The URL or string to associate with the link
 * @param onClick A function that will be called when the link is clicked, with the URL as parameter
 * @param linkText The text to display for the link
 * @param linkStyle The style to apply to the link text
 * @param focusedLinkStyle The style to apply to the link text when focused
 * @return An annotated string with the link defined
 */
@Composable
fun buildAnnotatedLink(
    url: String,
    onClick: (String) -> Unit,
    linkText: String,
    linkStyle: SpanStyle = SpanStyle(
        color = ThemeAccessor.colors.primary.link,
        textDecoration = TextDecorationValues.linkDecoration
    ),
    focusedLinkStyle: SpanStyle = SpanStyle(
        color = ThemeAccessor.colors.primary.linkFocused,
        textDecoration = TextDecorationValues.focusedLinkDecoration
    )
): AnnotatedText {
    val builder = AnnotatedBuilder()
    // remember is keyed on onClick, so a new adapter is built only when the lambda changes. Kind 0
    // passes the URL to it.
    val pushIndex =
        builder.pushLink(
            LinkAnnotation(
                url = url,
                styles = StylePair(
                    linkStyle, focusedLinkStyle,
                    null
                ),
                linkInteractionListener = remember(onClick) { LinkClickAdapter(onClick, 0) }
            )
        )

    // pop sits in finally so the span opened by pushLink is closed even if append throws, keeping
    // the link on linkText only.
    try {
        builder.append(linkText)
    } finally {
        builder.pop(pushIndex)
    }

    return builder.build()
}
