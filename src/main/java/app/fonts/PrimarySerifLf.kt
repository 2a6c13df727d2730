/*
 * Exposes the PrimarySerifLfFamilies font families as TextStyles that set only fontFamily,
 * covering semi-bold, bold, regular and medium, with italics for bold, regular and medium.
 */
package app.fonts

import androidx.compose.ui.text.TextStyle

/**
 * There are seven styles. semiBold has no italic counterpart here, and the property order does not
 * follow weight.
 */
data class PrimarySerifLf(
    val bold: TextStyle = TextStyle(
        fontFamily = PrimarySerifLfFamilies.boldFamily,
    ),
    val semiBold: TextStyle = TextStyle(
        fontFamily = PrimarySerifLfFamilies.semiBoldFamily,
    ),
    val boldItalic: TextStyle = TextStyle(
        fontFamily = PrimarySerifLfFamilies.boldItalicFamily,
    ),
    val regular: TextStyle = TextStyle(
        fontFamily = PrimarySerifLfFamilies.regularFamily,
    ),
    val regularItalic: TextStyle = TextStyle(
        fontFamily = PrimarySerifLfFamilies.regularItalicFamily,
    ),
    val medium: TextStyle = TextStyle(
        fontFamily = PrimarySerifLfFamilies.mediumFamily,
    ),
    val mediumItalic: TextStyle = TextStyle(
        fontFamily = PrimarySerifLfFamilies.mediumItalicFamily,
    )
)
