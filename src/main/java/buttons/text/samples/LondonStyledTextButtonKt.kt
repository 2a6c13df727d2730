/*
 * Builds the London-styled text button: AppTheme supplies its text color and corner radius, and
 * BaseTextButton draws it with the caller's click handler, modifier and row content. A preview
 * shows it with a label.
 */
package buttons.text.samples

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.theme.AppTheme
import app.ui.theme.ButtonTextColor
import app.ui.theme.LiskovTheme
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import shapes.toShape
import androidx.compose.ui.Modifier

@Composable
fun LondonStyledTextButton(
    onClick: () -> Unit,
    modifier: Modifier? = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    // Color and shape are read on each composition, so they follow the AppTheme in effect where
    // the button is placed.
    val textColor = AppTheme.colors.londonTextButton
    val shape = AppTheme.dimen.radius.londonTextButton.toShape()
    val disabledColor = ButtonTextColor.Default

    BaseTextButton(
        onClick = onClick,
        color = textColor,
        shape = shape,
        modifier = modifier,
        content = content,
    )
}

@Composable
private fun LondonStyledTextButtonPreview() {
    LiskovTheme {
        // A no-op click handler is enough for a static preview.
        LondonStyledTextButton(onClick = {}) {
            TextOnlyTextButtonContent(AnnotatedText("Label"))
        }
    }
}
