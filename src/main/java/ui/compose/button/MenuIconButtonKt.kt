package ui.compose.button

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import app.ui.theme.LiskovTheme
import app.ui.compose2.LiskovIconButtons
import app.ui.theme.AppTheme

/**
 * MenuIconButton composable
 * 
 * @param onClick The callback to be invoked when the button is clicked
 * @param modifier The modifier to be applied to the button
 * @param enabled Whether the button is enabled
 */
@Composable
fun MenuIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // The icon is a text glyph tinted with the primary icon colour. Because no content description
    // is set, screen readers get only the glyph's text.
    LiskovIconButtons.Primary(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        icon = {
            // Icon for menu button
            Text(
                text = "⋮", // Vertical ellipsis as menu icon
                color = AppTheme.colors.iconButton.primary
            )
        }
    )
}

/**
 * Preview for MenuIconButton.
 */
@Preview(showBackground = true)
@Composable
fun MenuIconButtonPreview() {
    LiskovTheme {
        MenuIconButton(
            onClick = { }
        )
    }
}
