/*
 * Wraps BaseTextButton with the theme's secondary colors and a rounded shape sized by the
 * secondary button radius. The click handler, modifier and row content pass through unchanged.
 */
package app.compose.text

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import androidx.compose.ui.Modifier
import androidx.compose.foundation.shape.RoundedCornerShape as RoundedCornerShapeDp
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
@Composable
fun NavigationBarTextButton(onClick: () -> Unit, modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
    // Uses colors.secondary and radiusSecondary where LondonStyledTextButton uses colors.primary
    // and radius.
    BaseTextButton(onClick = onClick, colors = ThemeAccessor.colors.secondary, shape = RoundedCornerShapeDp(ThemeAccessor.dimen.button.radiusSecondary), modifier = modifier, content = content)
}

@Composable
private fun NavigationBarTextButtonPreview() {
    LiskovTheme {
        // The preview passes a no-op click handler and a single fixed text label.
        NavigationBarTextButton(onClick = {}) {
            TextOnlyTextButtonContent(text = AnnotatedText("Label"))
        }
    }
}
