package app.ui.theme

/**
 * The theme variant under the name some screens, tabs and dialogs give it when they ask the app's
 * theme for the Insider brand in place of the default one.
 */
typealias ErrorInfo = ThemeVariant
