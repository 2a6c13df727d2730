/*
 * Shares the theme colors down the composition, built from the defaults when nothing is provided.
 */
package app.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalThemeColors: ProvidableCompositionLocal<ThemeColors> = staticCompositionLocalOf { createDefaultColors() }
