/*
 * Holds one TextStyle for each weight and slant of the PrimarySerifOsfFonts faces, so callers
 * choose a style by property instead of building a TextStyle each time. Each default sets only
 * fontFamily and leaves every other TextStyle argument at its default.
 */
package app.fonts

import androidx.compose.ui.text.TextStyle
/**
 * As a data class, copy(...) can replace any one of the fourteen styles and keep the other
 * thirteen defaults, and equality compares all fourteen pairwise.
 */
data class PrimarySerifOsf(
    val regular: TextStyle = TextStyle(
        fontFamily = PrimarySerifOsfFonts.regular
    ),

    val regularItalic: TextStyle = TextStyle(
        fontFamily = PrimarySerifOsfFonts.regularItalic
    ),

    val bold: TextStyle = TextStyle(
        fontFamily = PrimarySerifOsfFonts.bold
    ),

    val boldItalic: TextStyle = TextStyle(
        fontFamily = PrimarySerifOsfFonts.boldItalic
    ),

    val light: TextStyle = TextStyle(
        fontFamily = PrimarySerifOsfFonts.light
    ),

    val lightItalic: TextStyle = TextStyle(
        fontFamily = PrimarySerifOsfFonts.lightItalic
    ),

    val medium: TextStyle = TextStyle(
        fontFamily = PrimarySerifOsfFonts.medium
    ),

    val mediumItalic: TextStyle = TextStyle(
        fontFamily = PrimarySerifOsfFonts.mediumItalic
    ),

    val semiBold: TextStyle = TextStyle(
        fontFamily = PrimarySerifOsfFonts.semiBold
    ),

    val semiBoldItalic: TextStyle = TextStyle(
        fontFamily = PrimarySerifOsfFonts.semiBoldItalic
    ),

    val extraBold: TextStyle = TextStyle(
        fontFamily = PrimarySerifOsfFonts.extraBold
    ),

    val extraBoldItalic: TextStyle = TextStyle(
        fontFamily = PrimarySerifOsfFonts.extraBoldItalic
    ),

    val black: TextStyle = TextStyle(
        fontFamily = PrimarySerifOsfFonts.black
    ),

    val blackItalic: TextStyle = TextStyle(
        fontFamily = PrimarySerifOsfFonts.blackItalic
    )
)
