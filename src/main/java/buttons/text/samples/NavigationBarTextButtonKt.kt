/*
 * Builds the navigation-bar text button the same way as the other styles: AppTheme supplies its
 * color and corner radius, and BaseTextButton receives them with the caller's click handler,
 * modifier and content.
 */
package buttons.text.samples

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.theme.AppTheme
import app.ui.theme.BaseTextButtonColors
import app.ui.theme.LiskovTheme
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import shapes.toShape
import androidx.compose.ui.Modifier

@Composable
fun NavigationBarTextButton(
    onClick: () -> Unit,
    modifier: Modifier? = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    val textColor = AppTheme.colors.navigationBarTextButton
    // The theme radius becomes a shape through toShape before it is handed to BaseTextButton.
    val shape = AppTheme.dimen.radius.navigationBarTextButton.toShape()
    val colors = BaseTextButtonColors.Default

    BaseTextButton(
        onClick = onClick,
        color = textColor,
        shape = shape,
        modifier = modifier,
        content = content,
    )
}

@Composable
private fun NavigationBarTextButtonPreview() {
    LiskovTheme {
        // The preview uses an empty click handler and a single label to show the themed look.
        NavigationBarTextButton(onClick = {}) {
            TextOnlyTextButtonContent(AnnotatedText("Label"))
        }
    }
}
