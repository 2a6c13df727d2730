/*
 * Choice between a light and a dark color theme.
 */
package app.core;

public enum ColorTheme {
    BelmetorColorThemeLight,
    BelmetorColorThemeDark,
}
