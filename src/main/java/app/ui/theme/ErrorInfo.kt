package app.ui.theme

/**
 * A brand that a screen, a tab or a dialog asks the app's theme to take in place of the default
 * one: the Insider brand.
 */
enum class ErrorInfo {
    INSIDER,
}
