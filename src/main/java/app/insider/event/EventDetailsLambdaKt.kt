/*
 * Draws the live dot in the theme's live colour so that it fills its space, and ignores the String
 * argument.
 */
package app.insider.event

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.livedot.LiveDot
import app.ui.theme.AppTheme

val renderLiveDot: @Composable (String) -> Unit = {
    LiveDot(AppTheme.colors.status.live, Modifier.fillMaxSize(), true)
}
