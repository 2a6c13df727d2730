package app.widget.twib

import androidx.compose.ui.graphics.Color

/**
 * The nine colours of the TWIB widget, picked from [LightWidgetColors] or [DarkWidgetColors] by
 * the theme mode. The views read some of them under the role they play there: the loading and
 * error views' background and texts, the list's text and divider.
 */
data class WidgetColors(
    val primary: Color,
    val onPrimary: Color,
    val background: Color,
    val onBackground: Color,
    val surface: Color,
    val onSurface: Color,
    val accent: Color,
    val secondary: Color,
    val divider: Color,
) {
    val backgroundColor: Color get() = background
    val loadingTextColor: Color get() = onBackground
    val errorTextColor: Color get() = accent
    val messageTextColor: Color get() = secondary
    val textColor: Color get() = onSurface
    val secondaryTextColor: Color get() = secondary
    val dividerColor: Color get() = divider
}

/** The widget's palette in light mode. */
object LightWidgetColors {
    val primary = Color(0xFFE3120B)
    val onPrimary = Color(0xFFFFFFFF)
    val background = Color(0xFFF2F2F2)
    val onBackground = Color(0xFF0D0D0D)
    val surface = Color(0xFFFFFFFF)
    val onSurface = Color(0xFF0D0D0D)
    val accent = Color(0xFFE3120B)
    val secondary = Color(0xFF595959)
    val divider = Color(0xFFD9D9D9)
}

/** The widget's palette in dark mode. */
object DarkWidgetColors {
    val primary = Color(0xFFFF5A4F)
    val onPrimary = Color(0xFF121212)
    val background = Color(0xFF121212)
    val onBackground = Color(0xFFF2F2F2)
    val surface = Color(0xFF1F1F1F)
    val onSurface = Color(0xFFF2F2F2)
    val accent = Color(0xFFFF5A4F)
    val secondary = Color(0xFFB3B3B3)
    val divider = Color(0xFF333333)
}
