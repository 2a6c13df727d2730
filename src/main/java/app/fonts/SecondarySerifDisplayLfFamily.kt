/*
 * Groups four SecondarySerifDisplayLfFonts faces, regular and medium each with an italic, as
 * TextStyle defaults that set only fontFamily. Pass any property to override that style alone.
 */
package app.fonts

import androidx.compose.ui.text.TextStyle
data class SecondarySerifDisplayLf(
    val regular: TextStyle = TextStyle(
        fontFamily = SecondarySerifDisplayLfFonts.regular
    ),

    val regularItalic: TextStyle = TextStyle(
        fontFamily = SecondarySerifDisplayLfFonts.regularItalic
    ),

    val medium: TextStyle = TextStyle(
        fontFamily = SecondarySerifDisplayLfFonts.medium
    ),

    val mediumItalic: TextStyle = TextStyle(
        fontFamily = SecondarySerifDisplayLfFonts.mediumItalic
    )
)
