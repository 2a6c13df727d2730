/*
 * Wraps linkText in an entry built from url, both styles and a click handler, then returns the
 * built result.
 */
package helper

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.style.TextDecoration
import app.ui.theme.AppTheme

@Composable
fun buildAnnotatedLink(
    url: String,
    onClick: (String) -> Unit,
    linkText: String,
    // Only the colour and the decoration are given
    linkStyle: SpanStyle? = SpanStyle(
        color = AppTheme.colors.palette.link, textDecoration = TextDecoration.Underline
    ),
    visitedStyle: SpanStyle? = SpanStyle(
        color = AppTheme.colors.palette.linkVisited, textDecoration = TextDecoration.None
    )
): AnnotatedString {
    val builder = AnnotatedString.Builder()
    val linkStyles = TextLinkStyles(style = linkStyle, pressedStyle = visitedStyle)
    // remember keyed on onClick keeps one handler across recompositions; index 0 makes it pass
    // onClick a String.
    val listener = remember(onClick) { LinkClickHandler(onClick, 0) }
    val index = builder.pushLink(LinkAnnotation.Url(url, linkStyles, listener))
    try {
        builder.append(linkText)
    } finally {
        // In finally, so the index from opening the entry is always passed back, even if the call
        // with linkText throws.
        builder.pop(index)
    }
    return builder.toAnnotatedString()
}
