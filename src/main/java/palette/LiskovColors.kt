/*
 * The selection button's colours for its states: pressed or loading (active), following, and not
 * following (default), each as text, border and background. Placeholder tones that tell the
 * states apart, in a light and a dark set.
 */
package palette

import androidx.compose.ui.graphics.Color

class LiskovColors(isDark: Boolean) {
    val activeTextColor: Color = if (isDark) Color(0xFF0D0D0D) else Color(0xFFFFFFFF)
    val activeBorderColor: Color = if (isDark) Color(0xFF8FB8E8) else Color(0xFF1F5C99)
    val activeBackgroundColor: Color = if (isDark) Color(0xFF8FB8E8) else Color(0xFF1F5C99)
    val followingTextColor: Color = if (isDark) Color(0xFF0D0D0D) else Color(0xFFFFFFFF)
    val followingBorderColor: Color = if (isDark) Color(0xFFF2F2F2) else Color(0xFF0D0D0D)
    val followingBackgroundColor: Color = if (isDark) Color(0xFFF2F2F2) else Color(0xFF0D0D0D)
    val defaultTextColor: Color = if (isDark) Color(0xFFF2F2F2) else Color(0xFF0D0D0D)
    val defaultBorderColor: Color = if (isDark) Color(0xFF8C8C8C) else Color(0xFF757575)
    val defaultBackgroundColor: Color = Color.Transparent
}
