/*
 * Wraps the design system's AI icon in a primary icon button, passing the click handler and
 * modifier to the button and the content description to the icon; the preview renders it inside
 * the theme.
 */
package ui.compose.button

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.compose2.LiskovIconButtons
import designsystem.icon.AiIcon
import app.ui.theme.LiskovTheme

@Composable
fun AiIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentDescription: String? = null
) {
    LiskovIconButtons.Primary(
        icon = {
            AiIcon(
                modifier = Modifier.fillMaxSize(),
                contentDescription = contentDescription
            )
        },
        onClick = onClick,
        modifier = modifier
    )
}

@Composable
fun AiIconButtonPreview() {
    LiskovTheme {
        // No-op click, null description.
        AiIconButton(onClick = {})
    }
}
