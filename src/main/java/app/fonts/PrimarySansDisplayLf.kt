/*
 * Holds one text style that sets only the extra-bold font family.
 */
package app.fonts

import androidx.compose.ui.text.TextStyle

data class PrimarySansDisplayLf(
    val extraBold: TextStyle = TextStyle(
        fontFamily = PrimarySansDisplayLfFamilies.extraBoldFamily,
    )
)
