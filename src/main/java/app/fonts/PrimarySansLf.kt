/*
 * Wraps each font family of PrimarySansLfFamilies in a TextStyle, with one property per weight
 * from light to black and an italic twin for each weight. Every style sets only fontFamily, so
 * size, weight and other attributes stay unspecified until a caller merges or copies the style.
 * The families are read whenever an instance is built with its defaults.
 */
package app.fonts

import androidx.compose.ui.text.TextStyle

/**
 * There are fourteen styles here. As a data class, copy can replace any one of them, and two
 * instances built with defaults compare equal because TextStyle compares by value.
 */
data class PrimarySansLf(
    val light: TextStyle = TextStyle(
        fontFamily = PrimarySansLfFamilies.lightFamily,
    ),
    val lightItalic: TextStyle = TextStyle(
        fontFamily = PrimarySansLfFamilies.lightItalicFamily,
    ),
    val regular: TextStyle = TextStyle(
        fontFamily = PrimarySansLfFamilies.regularFamily,
    ),
    val regularItalic: TextStyle = TextStyle(
        fontFamily = PrimarySansLfFamilies.regularItalicFamily,
    ),
    val medium: TextStyle = TextStyle(
        fontFamily = PrimarySansLfFamilies.mediumFamily,
    ),
    val mediumItalic: TextStyle = TextStyle(
        fontFamily = PrimarySansLfFamilies.mediumItalicFamily,
    ),
    val semiBold: TextStyle = TextStyle(
        fontFamily = PrimarySansLfFamilies.semiBoldFamily,
    ),
    val semiBoldItalic: TextStyle = TextStyle(
        fontFamily = PrimarySansLfFamilies.semiBoldItalicFamily,
    ),
    val bold: TextStyle = TextStyle(
        fontFamily = PrimarySansLfFamilies.boldFamily,
    ),
    val boldItalic: TextStyle = TextStyle(
        fontFamily = PrimarySansLfFamilies.boldItalicFamily,
    ),
    val extraBold: TextStyle = TextStyle(
        fontFamily = PrimarySansLfFamilies.extraBoldFamily,
    ),
    val extraBoldItalic: TextStyle = TextStyle(
        fontFamily = PrimarySansLfFamilies.extraBoldItalicFamily,
    ),
    val black: TextStyle = TextStyle(
        fontFamily = PrimarySansLfFamilies.blackFamily,
    ),
    val blackItalic: TextStyle = TextStyle(
        fontFamily = PrimarySansLfFamilies.blackItalicFamily,
    )
)
