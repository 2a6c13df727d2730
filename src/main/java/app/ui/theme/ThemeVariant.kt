/*
 * A variant of the app's theme that a screen can ask LiskovTheme for. INSIDER is the dark look
 * of the Insider screens, whatever the system's dark setting.
 */
package app.ui.theme

enum class ThemeVariant {
    INSIDER,
}

/** The name some screens give the variant. */
typealias ThemeModifier = ThemeVariant

/** AppTheme under the theme's own name: screens read LiskovTheme.colors, LiskovTheme.dimen, ... */
typealias LiskovTheme = AppTheme
