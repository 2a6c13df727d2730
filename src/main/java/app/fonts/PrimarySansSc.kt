/*
 * Builds one TextStyle per font family in PrimarySansScFamilies, from light to extra-bold, with an
 * italic for each weight. Only fontFamily is set, so every other attribute stays unspecified and
 * can be added by merging or copying.
 */
package app.fonts

import androidx.compose.ui.text.TextStyle

/**
 * There are twelve styles, with the same names as PrimarySansLf minus black and blackItalic, so
 * code written against those names can switch to this set unless it uses black.
 */
data class PrimarySansSc(
    val light: TextStyle = TextStyle(
        fontFamily = PrimarySansScFamilies.lightFamily,
    ),
    val lightItalic: TextStyle = TextStyle(
        fontFamily = PrimarySansScFamilies.lightItalicFamily,
    ),
    val regular: TextStyle = TextStyle(
        fontFamily = PrimarySansScFamilies.regularFamily,
    ),
    val regularItalic: TextStyle = TextStyle(
        fontFamily = PrimarySansScFamilies.regularItalicFamily,
    ),
    val medium: TextStyle = TextStyle(
        fontFamily = PrimarySansScFamilies.mediumFamily,
    ),
    val mediumItalic: TextStyle = TextStyle(
        fontFamily = PrimarySansScFamilies.mediumItalicFamily,
    ),
    val semiBold: TextStyle = TextStyle(
        fontFamily = PrimarySansScFamilies.semiBoldFamily,
    ),
    val semiBoldItalic: TextStyle = TextStyle(
        fontFamily = PrimarySansScFamilies.semiBoldItalicFamily,
    ),
    val bold: TextStyle = TextStyle(
        fontFamily = PrimarySansScFamilies.boldFamily,
    ),
    val boldItalic: TextStyle = TextStyle(
        fontFamily = PrimarySansScFamilies.boldItalicFamily,
    ),
    val extraBold: TextStyle = TextStyle(
        fontFamily = PrimarySansScFamilies.extraBoldFamily,
    ),
    val extraBoldItalic: TextStyle = TextStyle(
        fontFamily = PrimarySansScFamilies.extraBoldItalicFamily,
    ),
)
