/*
 * Renders a primary icon button that shows the handle icon and passes onClick and enabled straight
 * through to LiskovIconButtons.Primary.
 */
package ui.compose.button

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.compose2.LiskovIconButtons
import app.ui.theme.LiskovTheme
import designsystem.icon.HandleIcon

@Composable
fun HandleIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentDescription: String? = null
) {
    LiskovIconButtons.Primary(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier,
        icon = { 
            HandleIcon(
                modifier = Modifier.fillMaxSize(),
                contentDescription = contentDescription
            )
        }
    )
}

@Composable
fun HandleIconButtonPreview() {
    LiskovTheme {
        // The preview relies on the defaults: enabled, with no content description.
        HandleIconButton(onClick = {})
    }
}
