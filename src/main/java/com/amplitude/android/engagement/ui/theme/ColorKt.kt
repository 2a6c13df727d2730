@file:JvmName("ColorKt")

package com.amplitude.android.engagement.ui.theme

import androidx.compose.ui.graphics.Color

// White and transparent
val White = "#FFFFFF".toColor()
val Transparent = "#FFFFFF".toColor(0.0f)

// Primary brand color and derivatives
val Primary = "#7856FF".toColor()
val Secondary = "#7D7C78".toColor()
val SecondaryDark = "#A7A7A7".toColor()
val ActivePrimary = Primary.copy(alpha = 0.24f)
val ActiveBackground = Primary.copy(alpha = 0.10f)

// Background colors
val BackgroundPrimary = White
val BackgroundPrimaryDark = "#1E1E1E".toColor()
val BackgroundSecondary = "#F7F7F7".toColor()
val BackgroundSecondaryDark = "#0F0F0F".toColor()
val BackgroundDisabled = BackgroundSecondary
val BackgroundDisabledDark = "#0F0F0F".toColor()

// Border colors
val Border = "#E2E2E2".toColor()
val BorderDark = "#3B3B3B".toColor()
val BorderDisabled = "#E8E8E8".toColor()
val BorderDisabledDark = "#363636".toColor()

// Content/Text colors
val ContentPrimary = "#373530".toColor()
val ContentPrimaryDark = BackgroundPrimary
val ContentSecondary = Secondary
val ContentSecondaryDark = SecondaryDark
val ContentDisabled = "#C0C0C0".toColor()
val ContentDisabledDark = "#565656".toColor()
val ContentLink = Primary
val ContentLinkVisited = "#6045CC".toColor()

// Highlight color
val ContentHighlight = "#F0E9BB".toColor()

// Accent colors
val ContentError = "#D32F2F".toColor()

// Additional colors
val SurveyStarColor = "#FFD700".toColor()

/**
 * Mix two colors with a given weight
 * @param color1 First color
 * @param color2 Second color
 * @param weight Weight for color1 (0.0-1.0), color2 gets (1-weight)
 */
fun mixColors(color1: Color, color2: Color, weight: Float): Color {
    // The weight is clamped, so out-of-range values yield plain color1 or plain color2.
    val w = weight.coerceIn(0f, 1f)
    val w2 = 1f - w

    // Components are in 0..1 and scaled to the 0..255 range of Color(Int, Int, Int, Int)
    val a = (((color1.alpha * w) +
            (color2.alpha * w2)) * 255).toInt()
    val r = (((color1.red * w) +
            (color2.red * w2)) * 255).toInt()
    val g = (((color1.green * w) +
            (color2.green * w2)) * 255).toInt()
    val b = (((color1.blue * w) +
            (color2.blue * w2)) * 255).toInt()

    // toInt() truncates. Mixing black and white at 0.5 gives 127.5, which becomes 127 for each
    // channel.
    return Color(r, g, b, a)
}

/**
 * Extension to convert hex color string to Color
 */
fun String.toColor(alpha: Float): Color {
    // The given alpha replaces any alpha in the string rather than scaling it, so
    // "#FFFFFF80".toColor(1f) is opaque.
    return this.toColor().copy(alpha = alpha)
}

fun String.toColor(): Color {
    val cleanHex = removePrefix("#")
    // The length is counted after one leading "#" is removed, so "FFF" and "#FFF" parse alike. Any
    // other length throws IllegalArgumentException, and a non-hex digit makes toInt(16) throw
    // NumberFormatException.
    return when (cleanHex.length) {
        3 -> {
            // Each shorthand digit is doubled, so "F" becomes "FF" (255) and "8" becomes "88"
            // (136).
            val r = cleanHex[0].toString().repeat(2).toInt(16)
            val g = cleanHex[1].toString().repeat(2).toInt(16)
            val b = cleanHex[2].toString().repeat(2).toInt(16)
            val a = 255
            Color(r, g, b, a)
        }

        4 -> {
            // #RGBA -> expand
            val r = cleanHex[0].toString().repeat(2).toInt(16)
            val g = cleanHex[1].toString().repeat(2).toInt(16)
            val b = cleanHex[2].toString().repeat(2).toInt(16)
            val a = cleanHex[3].toString().repeat(2).toInt(16)
            Color(r, g, b, a)
        }

        6 -> {
            // RRGGBB
            val r = cleanHex.substring(0, 2).toInt(16)
            val g = cleanHex.substring(2, 4).toInt(16)
            val b = cleanHex.substring(4, 6).toInt(16)
            val a = 255
            Color(r, g, b, a)
        }

        // Alpha is read from the last two digits, so "#00000080" is black at alpha 128.
        8 -> {
            // RRGGBBAA
            val r = cleanHex.substring(0, 2).toInt(16)
            val g = cleanHex.substring(2, 4).toInt(16)
            val b = cleanHex.substring(4, 6).toInt(16)
            val a = cleanHex.substring(6, 8).toInt(16)
            Color(r, g, b, a)
        }

        else -> throw IllegalArgumentException("Invalid color format. Use #RGB, #RGBA, #RRGGBB, or #RRGGBBAA.")
    }
}
