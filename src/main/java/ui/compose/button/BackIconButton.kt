package ui.compose.button

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import app.ui.theme.LiskovTheme
import app.ui.compose2.LiskovIconButtons
import designsystem.icon.BackIcon
import androidx.compose.material3.LocalContentColor

/**
 * The icon color defaults to LocalContentColor at the call site, so it follows the
 * surrounding content color unless a caller overrides it.
 */
@Composable
fun BackIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentDescription: String? = null,
    color: Color = LocalContentColor.current,
) {
    // The icon is sized to fill the button's content slot.
    LiskovIconButtons.Primary(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier,
        icon = {
            BackIcon(
                modifier = Modifier.fillMaxSize(),
                contentDescription = contentDescription,
                tint = color,
            )
        },
    )
}

@Preview
@Composable
fun BackIconButtonPreview() {
    // The theme wrapper supplies the locals that the defaults read.
    LiskovTheme {
        BackIconButton(onClick = {})
    }
}
