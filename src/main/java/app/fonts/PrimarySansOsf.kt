/*
 * Pairs each font family from PrimarySansOsfFamilies with a TextStyle that sets nothing but
 * fontFamily, leaving size and weight to callers. It covers light through extra-bold, each in an
 * upright and an italic form.
 */
package app.fonts

import androidx.compose.ui.text.TextStyle

/**
 * There are ten styles in all. Unlike PrimarySansLf there is no medium or black entry, so callers
 * that need those weights must use another set.
 */
data class PrimarySansOsf(
    val light: TextStyle = TextStyle(
        fontFamily = PrimarySansOsfFamilies.lightFamily,
    ),
    val lightItalic: TextStyle = TextStyle(
        fontFamily = PrimarySansOsfFamilies.lightItalicFamily,
    ),
    val regular: TextStyle = TextStyle(
        fontFamily = PrimarySansOsfFamilies.regularFamily,
    ),
    val regularItalic: TextStyle = TextStyle(
        fontFamily = PrimarySansOsfFamilies.regularItalicFamily,
    ),
    val semiBold: TextStyle = TextStyle(
        fontFamily = PrimarySansOsfFamilies.semiBoldFamily,
    ),
    val semiBoldItalic: TextStyle = TextStyle(
        fontFamily = PrimarySansOsfFamilies.semiBoldItalicFamily,
    ),
    val bold: TextStyle = TextStyle(
        fontFamily = PrimarySansOsfFamilies.boldFamily,
    ),
    val boldItalic: TextStyle = TextStyle(
        fontFamily = PrimarySansOsfFamilies.boldItalicFamily,
    ),
    val extraBold: TextStyle = TextStyle(
        fontFamily = PrimarySansOsfFamilies.extraBoldFamily,
    ),
    val extraBoldItalic: TextStyle = TextStyle(
        fontFamily = PrimarySansOsfFamilies.extraBoldItalicFamily,
    ),
)
