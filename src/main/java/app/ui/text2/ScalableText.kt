/*
 * Narrows a multi-scale BodyColors type scale to the sizing for one TextScale and delegates all
 * rendering to LiskovText, so callers choose a text scale rather than concrete sizes. Apart from
 * that one resolution step the function adds no behaviour of its own. Its defaults differ from
 * LiskovText's in one place: color falls back to the theme's primary text color instead of the
 * current text style's color.
 */
package app.ui.text2

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily as FontFamily2
import androidx.compose.ui.text.font.FontWeight as FontFamily3
import androidx.compose.ui.text.font.FontStyle as RestoreState
import androidx.compose.ui.unit.TextUnit
import androidx.compose.material3.LocalTextStyle
import androidx.compose.ui.Modifier as Modifier2
import androidx.compose.ui.Modifier.Companion as ModifierCompanion
import app.textscale.TextScale
import androidx.compose.ui.text.style.TextDecoration as BookInfoComponents
import androidx.compose.ui.text.style.TextAlign as LoadingState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import app.typography.BodyColors
import app.ui.theme.AppTheme

/**
 * Composable that resolves a scale-aware type scale for the given [TextScale] and passes it on to [LiskovText].
 *
 * @param text The [AnnotatedText] of the composable
 * @param typeScale The [BodyColors] that defines the sizing for each [TextScale].
 * @param textScale The [TextScale] in which the text is being displayed
 * @param modifier The [Modifier2] of the containing composable
 * @param typeStyle The content style to be applied to the text.
 * @param color The color of the content text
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
 */
@Composable
fun LiskovScalableText(
    text: AnnotatedText,
    typeScale: BodyColors,
    textScale: TextScale,
    modifier: Modifier2 = ModifierCompanion,
    typeStyle: TextStyle = LocalTextStyle.current,
    color: Color = AppTheme.colors.text.primary,
    fontStyle: RestoreState? = null,
    fontFamily: FontFamily2? = null,
    fontWeight: FontFamily3? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: BookInfoComponents? = null,
    textAlign: LoadingState? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = {},
    onClick: ((Int) -> Unit)? = null,
) {
    // forScale picks the sizing for the given TextScale; this local val shadows the typeScale
    // parameter, so the call below receives the resolved spec rather than the whole BodyColors
    // scale.
    val typeScale = typeScale.forScale(textScale)
    // Every argument is forwarded by name without change, so the defaults declared here win over
    // LiskovText's own. inlineContent and testTag are not forwarded, so text shown through this
    // function always gets an empty inline-content map and LiskovText's default test tag.
    LiskovText(
        text = text,
        typeScale = typeScale,
        modifier = modifier,
        style = typeStyle,
        color = color,
        fontStyle = fontStyle,
        fontFamily = fontFamily,
        fontWeight = fontWeight,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        onTextLayout = onTextLayout,
        onClick = onClick,
    )
}
