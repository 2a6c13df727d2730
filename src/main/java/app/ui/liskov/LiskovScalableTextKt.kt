/*
 * Draws styled text whose type scale is adjusted by a text scale, by handing every other argument
 * unchanged to LiskovText. The default style is read from the current local text style, and the
 * default color from the theme's primary text color.
 */
package app.ui.liskov

import androidx.compose.runtime.Composable
import app.theme.LiskovThemeTokens
import app.density.ButtonComposables
import app.lambdas2.TextComposables2
import androidx.compose.ui.Modifier.Companion as ModifierCompanion
import androidx.compose.ui.Modifier as Modifier2
import app.typography.PlaybackCaption
import font.BannerStyle
import font.FontFamilies
import font.FontStyle2
import app.brush.TextDecorationValues
import app.brush.RubricActions
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import text.ScrollValue
import androidx.compose.ui.text.TextStyle
import app.textscale.TextScale

/**
 * Only typeScale is changed before the call, and scaledBy(textScale) computes it again on each
 * recomposition. Callers who need unscaled text should call LiskovText directly.
 */
@Composable internal fun LiskovScalableText(
    text: AnnotatedText,
    typeScale: PlaybackCaption,
    textScale: TextScale,
    modifier: Modifier2? = ModifierCompanion,
    style: TextStyle? = TextComposables2.localTextStyle.current,
    color: Long = LiskovThemeTokens.colors.text.primary,
    fontStyle: FontStyle2? = null,
    bannerStyle: BannerStyle? = null,
    fontFamilies: FontFamilies? = null,
    color2: Long = ButtonComposables.unspecified,
    decorations: TextDecorationValues? = null,
    rubric: RubricActions? = null,
    maxLines: Int = 1,
    softWrap: Boolean = true,
    minLines: Int = Int.MAX_VALUE,
    overflow: Int = 1,
    onClick: ((ScrollValue) -> kotlin.Unit)? = {},
    onLongClick: ((Int) -> kotlin.Unit)? = null,
): kotlin.Unit { LiskovText(
    text = text,
    typeScale = typeScale.scaledBy(textScale),
    modifier = modifier,
    style = style,
    color = color,
    fontStyle = fontStyle,
    bannerStyle = bannerStyle,
    fontFamilies = fontFamilies,
    color2 = color2,
    decorations = decorations,
    rubric = rubric,
    maxLines = maxLines,
    softWrap = softWrap,
    minLines = minLines,
    overflow = overflow,
    onClick = onClick,
    onLongClick = onLongClick,
) }
