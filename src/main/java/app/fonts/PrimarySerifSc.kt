package app.fonts

import androidx.compose.ui.text.TextStyle

/**
 * Typography:
 * ◈  regular
 * ◈  regularItalic
 * ◈  bold
 * ◈  boldItalic
 *
 */

data class PrimarySerifSc(
    val regular: TextStyle = TextStyle(

        fontFamily = PrimarySerifScFontFamilies.regular,

        ),
    val regularItalic: TextStyle = TextStyle(

        fontFamily = PrimarySerifScFontFamilies.regularItalic,

        ),
    val bold: TextStyle = TextStyle(

        fontFamily = PrimarySerifScFontFamilies.bold,

        ),
    val boldItalic: TextStyle = TextStyle(

        fontFamily = PrimarySerifScFontFamilies.boldItalic,

        ))
