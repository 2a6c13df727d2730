/*
 * Renders annotated text whose font size and line height come from a ButtonContentSpec rather than
 * from the passed style. The explicit overrides are overlaid onto the base style once, and that
 * merged style then feeds one of two composables: a clickable text when a click handler is given,
 * otherwise a plain text. Both branches get the same semantics and test-tag modifier chain, so
 * tests find the text by tag either way.
 */
package app.ui.text2

import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.typography.TypeScaleBase

/**
 * A composable that displays a string of text with a scaleful style and onClick callback.
 *
 * @param text The text to be displayed.
 * @param typeScale The [TypeScaleBase] used to resolve the font size and line height of the [LiskovText];
 * when null (most callers pass none), the sizes of [style] stand
 * @param modifier [Modifier] to apply to this layout node.
 * @param style Style configuration for the text such as color, font, line height and text alignment.
 * @param color Color to apply to the text. Defaults to the color of the current text style.
 * @param fontStyle Optional font style override
 * @param fontFamily Optional font family override
 * @param fontWeight Optional font weight override
 * @param letterSpacing The [TextUnit] of the over text letter spacing
 * @param textDecoration Optional [TextDecoration] to apply to the composable
 * @param textAlign The [TextAlign] to apply to the composable
 * @param overflow Optional [TextOverflow] representing how the text should be visualized when overflow occurs
 * @param softWrap [Boolean] whether the text should wrap across successive lines
 * @param maxLines The maximum number of lines to expand the text into
 * @param minLines The minimum number of lines to expand the text into
 * @param onTextLayout Action to apply during text layout
 * @param onClick Optional click handler; when set the text is made clickable.
 * @param inlineContent a map of content that replaces certain ranges of the text; only used when the text is not
 * clickable.
 * @param testTag The test tag for the text
 */
@Composable
fun LiskovText(
    text: AnnotatedString,
    typeScale: TypeScaleBase? = null,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    color: Color = LocalTextStyle.current.color,
    fontStyle: FontStyle? = null,
    fontFamily: FontFamily? = null,
    fontWeight: FontWeight? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = {},
    onClick: ((Int) -> Unit)? = null,
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
    testTag: String = "liskov-text",
) {
    // Only fontSize and lineHeight are read from the spec, and both replace whatever sizes
    // style carried; without a spec the style's own sizes stand.
    val sizes = typeScale?.value
    // Both sizes are taken in sp
    val fontSize = sizes?.textSize?.sp ?: style.fontSize
    // The style's own line height is discarded in favour of the spec's, so line height follows the
    // type scale even when style sets one.
    val lineHeight = sizes?.lineHeight?.sp ?: style.lineHeight
    // copy keeps every other field of style; a null or unspecified override keeps the style's
    // own value for that field.
    val mergedTypeStyle =
        style.copy(
            color = color,
            fontSize = fontSize,
            fontFamily = fontFamily ?: style.fontFamily,
            fontStyle = fontStyle ?: style.fontStyle,
            fontWeight = fontWeight ?: style.fontWeight,
            letterSpacing = if (letterSpacing != TextUnit.Unspecified) letterSpacing else style.letterSpacing,
            textDecoration = textDecoration ?: style.textDecoration,
            textAlign = textAlign ?: style.textAlign,
            lineHeight = lineHeight,
        )
    // A non-null onClick selects the clickable branch, which takes neither inlineContent nor
    // minLines; those two only have an effect when onClick is null.
    if (onClick != null) {
        // The modifier gets semantics(false) with an empty block and then the test tag, in the
        // same order as the plain branch.
        ClickableText(
            text = text,
            modifier = modifier.semantics(mergeDescendants = false) { }.testTag(testTag),
            style = mergedTypeStyle,
            softWrap = softWrap,
            overflow = overflow,
            maxLines = maxLines,
            onTextLayout = onTextLayout ?: {},
            onClick = onClick,
        )
    } else {
        // Plain branch: inlineContent and minLines are forwarded only here, alongside the same
        // merged style, wrapping, overflow and layout callback as the clickable branch.
        Text(
            text = text,
            modifier = modifier.semantics(mergeDescendants = false) { }.testTag(testTag),
            inlineContent = inlineContent,
            style = mergedTypeStyle,
            softWrap = softWrap,
            overflow = overflow,
            maxLines = maxLines,
            minLines = minLines,
            onTextLayout = onTextLayout ?: {},
        )
    }
}
