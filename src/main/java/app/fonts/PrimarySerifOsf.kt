package app.fonts

import androidx.compose.ui.text.TextStyle

/**
 * Typography:
 * ◈  regular
 * ◈  regularItalic
 * ◈  bold
 * ◈  boldItalic
 * ◈  light
 * ◈  lightItalic
 * ◈  medium
 * ◈  mediumItalic
 * ◈  semiBold
 * ◈  semiBoldItalic
 * ◈  extraBold
 * ◈  extraBoldItalic
 * ◈  black
 * ◈  blackItalic
 *
 */

data class PrimarySerifOsf(
    val regular: TextStyle = TextStyle(

        fontFamily = PrimarySerifOsfFontFamilies.regular,

        ),
    val regularItalic: TextStyle = TextStyle(

        fontFamily = PrimarySerifOsfFontFamilies.regularItalic,

        ),
    val bold: TextStyle = TextStyle(

        fontFamily = PrimarySerifOsfFontFamilies.bold,

        ),
    val boldItalic: TextStyle = TextStyle(

        fontFamily = PrimarySerifOsfFontFamilies.boldItalic,

        ),
    val light: TextStyle = TextStyle(

        fontFamily = PrimarySerifOsfFontFamilies.light,

        ),
    val lightItalic: TextStyle = TextStyle(

        fontFamily = PrimarySerifOsfFontFamilies.lightItalic,

        ),
    val medium: TextStyle = TextStyle(

        fontFamily = PrimarySerifOsfFontFamilies.medium,

        ),
    val mediumItalic: TextStyle = TextStyle(

        fontFamily = PrimarySerifOsfFontFamilies.mediumItalic,

        ),
    val semiBold: TextStyle = TextStyle(

        fontFamily = PrimarySerifOsfFontFamilies.semiBold,

        ),
    val semiBoldItalic: TextStyle = TextStyle(

        fontFamily = PrimarySerifOsfFontFamilies.semiBoldItalic,

        ),
    val extraBold: TextStyle = TextStyle(

        fontFamily = PrimarySerifOsfFontFamilies.extraBold,

        ),
    val extraBoldItalic: TextStyle = TextStyle(

        fontFamily = PrimarySerifOsfFontFamilies.extraBoldItalic,

        ),
    val black: TextStyle = TextStyle(

        fontFamily = PrimarySerifOsfFontFamilies.black,

        ),
    val blackItalic: TextStyle = TextStyle(

        fontFamily = PrimarySerifOsfFontFamilies.blackItalic,

        ))
