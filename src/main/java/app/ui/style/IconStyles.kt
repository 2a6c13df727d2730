/*
 * Icon colour styles: content drawn inside takes the style's colour as its LocalContentColor,
 * which the design system's icons use as their default tint.
 */
package app.ui.style

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.ui.theme.AppTheme

object IconStyles {
    /** The theme's primary icon colour. */
    @Composable
    fun Primary(content: @Composable () -> Unit) {
        CompositionLocalProvider(LocalContentColor provides AppTheme.colors.icon.primary) {
            content()
        }
    }
}
