/*
 * CastIconButton forwards its enabled flag, click and live-casting flag to the primary icon toggle
 * button, together with two shared icon contents. The preview renders stored content inside the
 * app theme.
 */
package ui.compose.button

import androidx.compose.runtime.Composable
import app.ui.compose2.IconToggleButtons
import androidx.compose.ui.Modifier
import app.ui.theme.LiskovTheme

@Composable
fun CastIconButton(enabled: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier, isLiveCasting: Boolean = true) {
    IconToggleButtons.Primary((enabled), { onClick() }, CastIconButtonSingletons.roundedCastIconContent, modifier, isLiveCasting, CastIconButtonSingletons.filledCastIconContent)
}

@Composable
fun CastIconButtonPreview() {
    LiskovTheme(content = CastIconButtonSingletons.castIconButtonContent)
}
