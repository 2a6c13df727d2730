/*
 * The design system's radio button, written from its decompiled Java twins in this folder and in
 * app/designsystem/radiobutton: Material 3's RadioButton with the theme's base text colours, and a
 * ripple in the accent colour.
 */
package app.designsystem.preview

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import app.ui.theme.AppTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LiskovRadioButton(
    selected: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    CompositionLocalProvider(
        LocalRippleConfiguration provides RippleConfiguration(color = AppTheme.colors.accent.primary),
    ) {
        // The secondary colour marks the selected button and the primary one the others, as in
        // the Java twin, which passes them to the colours in that order.
        RadioButton(
            selected = selected,
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            colors = RadioButtonDefaults.colors(
                selectedColor = AppTheme.colors.base.textSecondary,
                unselectedColor = AppTheme.colors.base.textPrimary,
            ),
        )
    }
}
