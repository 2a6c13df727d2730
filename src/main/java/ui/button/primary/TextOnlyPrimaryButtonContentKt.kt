/*
 * Renders a primary button's label as LiskovText, picking the text color from the theme's button
 * colors by enabled state, with a sans typography style and the Tier1Two type scale as defaults; a
 * themed preview shows it with a sample label.
 */
package ui.button.primary

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.typography.Tier1Two
import app.typography.TypeScaleBase
import app.ui.text2.LiskovText
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle

@Composable
fun TextOnlyPrimaryButtonContent(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = AppTypography.primarySansLf.style,
    typography: TypeScaleBase = Tier1Two,
    enabled: Boolean = true
) {

    // The enabled flag only changes the color here; the text is still drawn when disabled.
    val color = if (enabled) {
        AppTheme.colors.buttonColors.enabledColor
    } else {
        AppTheme.colors.buttonColors.disabledColor
    }

    LiskovText(
        text = text,
        typeScale = typography,
        modifier = modifier,
        style = textStyle,
        color = color
    )
}

@Preview
@Composable
private fun TextOnlyPrimaryButtonContentPreview() {
    LiskovTheme {
        TextOnlyPrimaryButtonContent(AnnotatedString("Label"))
    }
}
