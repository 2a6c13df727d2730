/*
 * The design system's names in app.theme: the screens of this package's callers read the same
 * tokens as AppTheme under these names (ThemeAccessor.colors, TypographyTheme.primarySansLf,
 * TextStyles.body, Dimens.itemSpacing, ...). One copy of each is built, in app.ui.theme.
 */
package app.theme

typealias ThemeAccessor = app.ui.theme.AppTheme
typealias TypographyTheme = app.ui.theme.AppTypography
typealias TypographyAccessor = app.ui.theme.AppTypography
typealias TextStyles = app.ui.theme.AppTypography
typealias Dimens = app.ui.theme.AppDimens
typealias ThemeVariant = app.ui.theme.ThemeVariant
typealias ThemeModifier = app.ui.theme.ThemeVariant
typealias LiskovThemeTokens = app.ui.theme.AppTheme
