/*
 * Wraps a share icon in the primary button style, passing the click handler, modifier and enabled
 * flag straight through, with a preview that shows it at 54 dp.
 */
package ui.compose.button

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import buttons.ButtonStyles
import icons.ShareRoundedIcon
import app.ui.theme.LiskovTheme

@Composable
fun ShareIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentDescription: String? = null,
) {
    // The icon fills whatever area the primary style gives its content, and this function sets no
    // size of its own.
    ButtonStyles.Primary(
        content = {
            ShareRoundedIcon(
                modifier = Modifier.fillMaxSize(),
                contentDescription = contentDescription,
            )
        },
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
    )
}

@Composable
fun ShareIconButtonPreview() = LiskovTheme {
    // The preview gives the size through the modifier, because the button takes its bounds from
    // the caller.
    ShareIconButton(
        onClick = {},
        modifier = Modifier
            .size(54.dp)
    )
}
