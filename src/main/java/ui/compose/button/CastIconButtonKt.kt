package ui.compose.button

import androidx.compose.runtime.Composable
import app.ui.compose2.IconToggleButtons
import modifier.Modifier2
import modifier.ModifierCompanion
import app.theme.LiskovTheme

/**
 * isLiveCasting defaults to true, so callers that omit it pass true to the toggle button.
 */
@Composable
fun CastIconButton(enabled: Boolean, onClick: () -> Unit, modifier: Modifier2 = ModifierCompanion, isLiveCasting: Boolean = true) {
    IconToggleButtons.Primary((enabled), { onClick() }, roundedCastIconLambda, modifier, isLiveCasting, filledCastIconLambda)
}

@Composable
fun CastIconButtonPreview() {
    LiskovTheme(content = castIconButtonLambda)
}
