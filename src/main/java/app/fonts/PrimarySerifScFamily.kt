/*
 * Holds four TextStyle defaults, regular and bold each with an italic, and each one sets only
 * fontFamily from PrimarySerifScFonts. Override one by passing it to the constructor.
 */
package app.fonts

import androidx.compose.ui.text.TextStyle
data class PrimarySerifSc(
    val regular: TextStyle = TextStyle(
        fontFamily = PrimarySerifScFonts.regular
    ),

    val regularItalic: TextStyle = TextStyle(
        fontFamily = PrimarySerifScFonts.regularItalic
    ),

    val bold: TextStyle = TextStyle(
        fontFamily = PrimarySerifScFonts.bold
    ),

    val boldItalic: TextStyle = TextStyle(
        fontFamily = PrimarySerifScFonts.boldItalic
    )
)
