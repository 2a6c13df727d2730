/*
 * Gives a text button the theme's rounded corner shape and default padding and colours, then
 * passes it all to BaseTextButton, which does the drawing and press handling.
 */
package app.compose.text

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.theme.ButtonColors
import app.ui.theme.AppDimens as Dimens
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTheme
import app.ui.theme.LocalThemeColors
import androidx.compose.ui.Modifier
import androidx.compose.foundation.shape.RoundedCornerShape as RoundedCornerShapeDp
import androidx.compose.ui.text.AnnotatedString as AnnotatedText

@Composable
fun BaseStyledTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(
        horizontal = Dimens.buttonPaddingHorizontal,
        vertical = Dimens.buttonPaddingVertical,
    ),
    colors: ButtonColors = LocalThemeColors.current.baseTextButtonColors,
    content: @Composable RowScope.() -> Unit,
) {
    // The corner radius is read from AppTheme on each recomposition and there is no shape
    // parameter, so callers can change padding, colours and modifier but never the shape.
    BaseTextButton(
        onClick = onClick,
        colors = colors,
        shape = RoundedCornerShapeDp(AppTheme.dimen.shapeDimens.cornerRadius),
        modifier = modifier,
        paddingValues = paddingValues,
        content = content,
    )
}

@Composable
private fun BaseStyledTextButtonPreview() {
    LiskovTheme {
        // Wrapped in LiskovTheme so that the theme values read by the default arguments come from
        // that theme.
        BaseStyledTextButton({}) {
            TextOnlyTextButtonContent(AnnotatedText("Label"))
        }
    }
}
