package app.fonts

import androidx.compose.ui.text.TextStyle

/**
 * Typography:
 * ◈  regular
 * ◈  regularItalic
 * ◈  medium
 * ◈  mediumItalic
 *
 */

data class SecondarySerifDisplayLf(
    val regular: TextStyle = TextStyle(

        fontFamily = SecondarySerifDisplayLfFontFamilies.regular,

        ),
    val regularItalic: TextStyle = TextStyle(

        fontFamily = SecondarySerifDisplayLfFontFamilies.regularItalic,

        ),
    val medium: TextStyle = TextStyle(

        fontFamily = SecondarySerifDisplayLfFontFamilies.medium,

        ),
    val mediumItalic: TextStyle = TextStyle(

        fontFamily = SecondarySerifDisplayLfFontFamilies.mediumItalic,

        ))
