/*
 * Holds a single text style that sets only the bold family from Secondary1843OsfFamilies.
 */
package app.fonts

import androidx.compose.ui.text.TextStyle

data class Secondary1843Osf(
    val bold: TextStyle = TextStyle(
        fontFamily = Secondary1843OsfFamilies.boldFamily,
    )
)
