package color

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The colour that a teaser's own hex colours give for the current light or dark theme, such as
 * "#1F2E7A"; [fallback] when the theme's hex is null or can't be read.
 */
@Composable
fun themeColor(hexLight: String?, hexDark: String?, fallback: Color): Color {
    val hex = if (isSystemInDarkTheme()) hexDark else hexLight
    return hex?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() } ?: fallback
}
