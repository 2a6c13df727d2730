/*
 * Wraps BaseTextButton with the theme's primary colors and a rounded shape sized by the theme's
 * button radius. The click handler, modifier and row content pass through unchanged.
 */
package app.compose.text

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import androidx.compose.ui.Modifier
import androidx.compose.foundation.shape.RoundedCornerShape as RoundedCornerShapeDp
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
/**
 * "London style" text button.
 */
@Composable
fun LondonStyledTextButton(onClick: () -> Unit, modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
    // RoundedCornerShape with one Dp value gives all four corners the same radius; the colors and
    // radius are read from ThemeAccessor on each composition.
    BaseTextButton(onClick = onClick, colors = ThemeAccessor.colors.primary, shape = RoundedCornerShapeDp(ThemeAccessor.dimen.button.radius), modifier = modifier, content = content)
}

@Composable
private fun LondonStyledTextButtonPreview() {
    LiskovTheme {
        // The preview passes a no-op click handler and a single fixed text label.
        LondonStyledTextButton(onClick = {}) {
            TextOnlyTextButtonContent(text = AnnotatedText("Label"))
        }
    }
}
