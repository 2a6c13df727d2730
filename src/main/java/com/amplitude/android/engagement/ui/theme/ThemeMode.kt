package com.amplitude.android.engagement.ui.theme

/**
 * Light or dark appearance; [mode] is the name used in theme JSON and by the JS engine.
 */
enum class ThemeMode(val mode: String) {
    LIGHT("light"),
    DARK("dark");

    /** The built-in theme of this mode, on which JSON overrides are laid. */
    fun toDefaultTheme(): Theme = when (this) {
        LIGHT -> Theme.light
        DARK -> Theme.dark
    }

    companion object {
        /** The mode named by [value] (case-insensitive); anything else is LIGHT. */
        fun fromString(value: String?): ThemeMode =
            entries.firstOrNull { it.mode.equals(value, ignoreCase = true) } ?: LIGHT
    }
}
