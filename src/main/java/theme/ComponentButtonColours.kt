package theme

import androidx.compose.ui.graphics.Color

/**
 * The colours of one kind of filled button (primary or secondary), enabled and disabled: the
 * label's colour (the secondary button's outline takes it too) and the container's.
 */
class ComponentButtonColours(
    private val content: Color,
    private val disabledContent: Color,
    private val container: Color,
    private val disabledContainer: Color,
) {
    fun content(): Color = content
    fun disabledContent(): Color = disabledContent
    fun container(): Color = container
    fun disabledContainer(): Color = disabledContainer

    companion object {
        /** Ink-coloured container with a paper-coloured label. */
        fun primary(isDark: Boolean) = ComponentButtonColours(
            content = if (isDark) Color(0xFF121212) else Color(0xFFFFFFFF),
            disabledContent = if (isDark) Color(0x61FFFFFF) else Color(0x61000000),
            container = if (isDark) Color(0xFFF2F2F2) else Color(0xFF0D0D0D),
            disabledContainer = if (isDark) Color(0x1FFFFFFF) else Color(0x1F000000),
        )

        /** Transparent container with an ink-coloured label and outline. */
        fun secondary(isDark: Boolean) = ComponentButtonColours(
            content = if (isDark) Color(0xFFF2F2F2) else Color(0xFF0D0D0D),
            disabledContent = if (isDark) Color(0x61FFFFFF) else Color(0x61000000),
            container = Color.Transparent,
            disabledContainer = Color.Transparent,
        )
    }
}
