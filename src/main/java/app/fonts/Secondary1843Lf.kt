/*
 * Holds a single text style that sets only the bold font family.
 */
package app.fonts

import androidx.compose.ui.text.TextStyle

data class Secondary1843Lf(
    val bold: TextStyle = TextStyle(
        fontFamily = Secondary1843LfFamilies.boldFamily,
    )
)
