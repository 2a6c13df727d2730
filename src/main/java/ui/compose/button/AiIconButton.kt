/*
 * Wraps an icon in the primary button style and forwards the click handler and the modifier, with
 * a preview that shows it at 54 dp.
 */
package ui.compose.button

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import buttons.ButtonStyles
import icons.AiIcon
import app.ui.theme.LiskovTheme

@Composable
fun AiIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
) {
    // No enabled flag is passed, so the primary style's own default decides whether the button can
    // be clicked.
    ButtonStyles.Primary(
        content = {
            AiIcon(
                modifier = Modifier.fillMaxSize(),
                contentDescription = contentDescription,
            )
        },
        onClick = onClick,
        modifier = modifier,
    )
}

@Composable
fun AiIconButtonPreview() = LiskovTheme {
    // This size modifier is the only size the icon gets, and the icon fills it.
    AiIconButton(
        onClick = {},
        modifier = Modifier
            .size(size = 54.dp),
    )
}
