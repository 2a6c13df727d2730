/*
 * Works out the colors, shape, padding and height for one button type and hands them to its
 * content through composition locals. The ButtonTheme function takes the NudgeTheme style and a
 * built-in color scheme for the type and light or dark mode. Each style color left Unspecified is
 * filled from that built-in scheme, and the resolved values are provided so the ButtonTheme
 * object's getters can read them inside content. Shadow always comes from the built-in scheme, and
 * that shadow is transparent for every type.
 */
@file:JvmName("ButtonThemeKt")

package com.amplitude.android.engagement.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.amplitude.android.engagement.types.ButtonType

val PrimaryLightColors = ButtonColors(
    background = primary,
    border = primary,
    content = white,
    shadow = transparent
)

/**
 * Primary buttons use the same colors in light and dark mode.
 */
val PrimaryDarkColors = PrimaryLightColors

val SecondaryLightColors = ButtonColors(
    background = transparent,
    border = border,
    content = secondary,
    shadow = transparent
)
val SecondaryDarkColors = ButtonColors(
    background = transparent,
    border = borderDark,
    content = secondaryDark,
    shadow = transparent
)

val TertiaryLightColors = ButtonColors(
    background = transparent,
    border = transparent,
    content = secondary,
    shadow = transparent
)
val TertiaryDarkColors = ButtonColors(
    background = transparent,
    border = transparent,
    content = secondaryDark,
    shadow = transparent
)

/**
 * Used only when no ButtonTheme call sits above the reader, so every color stays Unspecified.
 */
val LocalButtonColorScheme = staticCompositionLocalOf {
    ButtonColors(
        background = Color.Unspecified,
        border = Color.Unspecified,
        content = Color.Unspecified,
        shadow = Color.Unspecified
    )
}

/**
 * Without a ButtonTheme provider, buttons fall back to square corners.
 */
val LocalButtonShape = staticCompositionLocalOf {
    ButtonShape(
        RectangleShape
    )
}

/**
 * Fallback padding outside any ButtonTheme; the ButtonTheme object reads it as the raw Float 8.
 */
val LocalButtonPadding = staticCompositionLocalOf<Dp> { 8.dp }

val LocalButtonHeight = staticCompositionLocalOf<Dp> { 32.dp }

@Composable
fun ButtonTheme(
    type: ButtonType,
    isDarkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val buttonTheme = NudgeTheme.theme
    // Pairs the type's style with its built-in colors. For example, SNOOZE in dark mode gives
    // buttonSecondary and SecondaryDarkColors.
    val (baseThemeStyle, defaultColorScheme) = when (type) {
        ButtonType.PRIMARY -> buttonTheme.buttonPrimary to if (isDarkTheme) PrimaryDarkColors else PrimaryLightColors
        ButtonType.SECONDARY, ButtonType.SNOOZE -> buttonTheme.buttonSecondary to if (isDarkTheme) SecondaryDarkColors else SecondaryLightColors
        ButtonType.TERTIARY -> buttonTheme.buttonTertiary to if (isDarkTheme) TertiaryDarkColors else TertiaryLightColors
    }

    // Theme colors left unspecified fall back to the default scheme for the button type
    val colorScheme = ButtonColors(
        background = baseThemeStyle.backgroundColor.takeIf { it != Color.Unspecified } ?: defaultColorScheme.background,
        border = baseThemeStyle.borderColor.takeIf { it != Color.Unspecified } ?: defaultColorScheme.border,
        content = baseThemeStyle.contentColor.takeIf { it != Color.Unspecified } ?: defaultColorScheme.content,
        shadow = defaultColorScheme.shadow
    )
    // A cornerRadius of 12 becomes RoundedCornerShape(12.dp).
    val shape = ButtonShape(
        RoundedCornerShape(baseThemeStyle.cornerRadius.dp)
    )
    // These values override the local defaults only inside content.
    CompositionLocalProvider(
        LocalButtonColorScheme provides colorScheme,
        LocalButtonShape provides shape,
        LocalButtonPadding provides baseThemeStyle.padding.dp,
        LocalButtonHeight provides baseThemeStyle.height.dp,
        content = content
    )
}
