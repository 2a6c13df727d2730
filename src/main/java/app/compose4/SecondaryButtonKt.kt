package app.compose4

import androidx.compose.foundation.layout.a4_2
import androidx.compose.runtime.Composable
import app.compose.ui3.ButtonStyle
import app.compose.ui3.LiskovScalingButton
import app.ui.theme.LiskovTheme
import modifier.Modifier2
import modifier.ModifierCompanion

/**
 * Always uses the SECONDARY style and forwards everything else. modifier defaults to
 * ModifierCompanion and may be null.
 */
@Composable
fun SecondaryButton(
    onClick: () -> Unit,
    modifier: Modifier2? = ModifierCompanion,
    enabled: Boolean = true,
    content: @Composable a4_2.() -> Unit,
) =
    LiskovScalingButton(onClick, ButtonStyle.SECONDARY, content, modifier, enabled)

/**
 * Renders the shared preview content inside the app theme.
 */
@Composable
private fun SecondaryButtonPreview() {
    LiskovTheme(content = SecondaryButtonComposables.previewContent)
}
