/*
 * Primary Liskov icon button whose content is a TextSettingsIcon that fills the button, forwarding
 * click, modifier and enabled state, plus a preview.
 */
package ui.compose.button

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.compose2.LiskovIconButtons
import app.ui.theme.LiskovTheme
import designsystem.icon.TextSettingsIcon

@Composable
fun TextSettingsIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: String? = null,
) {
    return LiskovIconButtons.Primary(
        {
            // The optional text goes to the icon, not to the button.
            TextSettingsIcon(Modifier.fillMaxSize(), text)
        },
        onClick,
        modifier,
        enabled,
    )
}

@Composable
fun TextSettingsIconButtonPreview() {
    // The preview wraps the button in LiskovTheme so its theme values resolve, and uses a no-op
    // click.
    return LiskovTheme {
        TextSettingsIconButton(onClick = {})
    }
}
