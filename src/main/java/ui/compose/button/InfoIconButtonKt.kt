/*
 * Shows an info icon button whose icon is filled or outlined depending on a flag. Clicks, the
 * modifier and the enabled flag are passed to the inverse icon-button style. A themed preview
 * shows the outlined version.
 */
package ui.compose.button

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.LiskovTheme
import app.ui.compose2.LiskovIconButtons
import designsystem.icon.InfoFilledIcon
import designsystem.icon.InfoOutlinedIcon

@Composable
fun InfoIconButton(
    filled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // The icon fills the button's content area; only the choice of icon depends on filled, and the
    // surrounding button is the same either way.
    val content: @Composable () -> Unit = {
        if (filled) {
            InfoFilledIcon(
                modifier = Modifier.fillMaxSize(),
            )
        } else {
            InfoOutlinedIcon(
                modifier = Modifier.fillMaxSize(),
            )
        }
    }

    LiskovIconButtons.Inverse(
        content,
        onClick,
        modifier,
        enabled,
    )
}

@Composable
fun InfoIconButtonPreview() {
    LiskovTheme {
        InfoIconButton(filled = false, onClick = {})
    }
}
