/*
 * Wraps a rounded share icon in a primary-styled icon button, with the icon filling the button's
 * icon slot.
 */
package ui.compose.button

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.LiskovTheme
import app.ui.compose2.LiskovIconButtons
import designsystem.icon.ShareRoundedIcon

@Composable
fun ShareIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentDescription: String? = null,
) {
    LiskovIconButtons.Primary(
        icon = {
            ShareRoundedIcon(modifier = Modifier.fillMaxSize(), contentDescription = contentDescription)
        },
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
    )
}

@Composable
fun ShareIconButtonPreview() {
    LiskovTheme {
        // The preview uses defaults only.
        ShareIconButton(onClick = {})
    }
}
