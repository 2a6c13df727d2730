/*
 * Renders annotated text whose font size and line height come from a ButtonContentSpec rather than
 * from the passed style. The explicit overrides are overlaid onto the base style once, and that
 * merged style then feeds one of two composables: a clickable text when a click handler is given,
 * otherwise a plain text. Both branches get the same semantics and test-tag modifier chain, so
 * tests find the text by tag either way.
 */
package app.ui.text2

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.testTag
import app.background.FontFamily2
import app.background.FontFamily3
import app.background.RestoreState
import app.bugs2.TextUnit
import app.bugs2.pack
import app.compose.TextComponents
import app.coroutines4.CacheValueHandle
import app.coroutines4.DaoHolderN
import app.layout.Modifier2
import app.layout.ModifierCompanion
import app.semantics.semantics
import app.style.BookInfoComponents
import app.style.LoadingState
import app.text.AnnotatedText
import app.text.TextLayoutResult
import app.text.TextStyle
import app.typography.ButtonContentSpec

/**
 * A composable that displays a string of text with a scaleful style and onClick callback.
 *
 * @param text The text to be displayed.
 * @param typeScale The [ButtonContentSpec] used to resolve the font size and line height of the [LiskovText]
 * @param modifier [Modifier2] to apply to this layout node.
 * @param typeStyle Style configuration for the text such as color, font, line height and text alignment.
 * @param color Color to apply to the text. Defaults to the color of the current text style.
 * @param fontStyle Optional font style override
 * @param fontFamily Optional font family override
 * @param fontWeight Optional font weight override
 * @param letterSpacing The [TextUnit] of the over text letter spacing
 * @param textDecoration Optional [BookInfoComponents] to apply to the composable
 * @param textAlign The [LoadingState] to apply to the composable
 * @param overflow Optional [Int] representing how the text should be visualized when overflow occurs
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
    text: AnnotatedText,
    typeScale: ButtonContentSpec,
    modifier: Modifier2 = ModifierCompanion,
    typeStyle: TextStyle = TextComponents.localTextStyle.current,
    color: Long = TextComponents.localTextStyle.current.color,
    fontStyle: RestoreState? = null,
    fontFamily: FontFamily2? = null,
    fontWeight: FontFamily3? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: BookInfoComponents? = null,
    textAlign: LoadingState? = null,
    overflow: Int = 1,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = {},
    onClick: ((Int) -> Unit)? = null,
    inlineContent: Map<String, CacheValueHandle> = emptyMap(),
    testTag: String = "liskov-text",
) {
    // Only fontSize and lineHeight are read from the spec, and both replace whatever sizes
    // typeStyle carried.
    val sizes = typeScale.sizes
    // Both sizes are packed with the same unit type
    val fontSize = pack(sizes.fontSize, 4294967296L)
    // The style's own line height is discarded in favour of the spec's, so line height follows the
    // type scale even when typeStyle sets one.
    val lineHeight = pack(sizes.lineHeight, 4294967296L)
    // copy keeps every other field of typeStyle, but the nullable overrides are passed as they
    // are, so a null fontFamily, fontStyle, fontWeight or textDecoration replaces the style's
    // value with null. A null textAlign becomes 0 rather than keeping the style's alignment.
    val mergedTypeStyle =
        typeStyle.copy(
            color = color,
            fontSize = fontSize,
            fontFamily = fontFamily,
            fontStyle = fontStyle,
            fontWeight = fontWeight,
            letterSpacing = letterSpacing,
            textDecoration = textDecoration,
            textAlign = textAlign?.value ?: 0,
            lineHeight = lineHeight,
        )
    // A non-null onClick selects the clickable branch, which takes neither inlineContent nor
    // minLines; those two only have an effect when onClick is null.
    if (onClick != null) {
        // The modifier gets semantics(false) with an empty block and then the test tag, in the
        // same order as the plain branch.
        DaoHolderN.ClickableText(
            text = text,
            modifier = modifier.semantics(false) { }.testTag(testTag),
            style = mergedTypeStyle,
            softWrap = softWrap,
            overflow = overflow,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
            onClick = onClick,
        )
    } else {
        // Plain branch: inlineContent and minLines are forwarded only here, alongside the same
        // merged style, wrapping, overflow and layout callback as the clickable branch.
        TextComponents.Text(
            text = text,
            modifier = modifier.semantics(false) { }.testTag(testTag),
            inlineContent = inlineContent,
            style = mergedTypeStyle,
            softWrap = softWrap,
            overflow = overflow,
            maxLines = maxLines,
            minLines = minLines,
            onTextLayout = onTextLayout,
        )
    }
}
