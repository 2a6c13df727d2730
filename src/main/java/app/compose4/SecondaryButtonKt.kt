package app.compose4

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.compose.ui3.ButtonStyle
import scaling.button.LiskovScalingButton
import app.ui.theme.LiskovTheme
import androidx.compose.ui.Modifier

/**
 * Always uses the SECONDARY style and forwards everything else. modifier defaults to
 * Modifier and may be null.
 */
@Composable
fun SecondaryButton(
    onClick: () -> Unit,
    modifier: Modifier? = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) =
    LiskovScalingButton(onClick, ButtonStyle.SECONDARY, content, modifier ?: Modifier, enabled)

/**
 * Renders the shared preview content inside the app theme.
 */
@Composable
private fun SecondaryButtonPreview() {
    LiskovTheme(content = SecondaryButtonComposables.previewContent)
}
