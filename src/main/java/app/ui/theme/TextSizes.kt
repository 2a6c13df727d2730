/*
 * The text sizes that the error views set on their lines: the lead (the message and the retry
 * label), the subhead (the error's code) and the display size they take as line height.
 */
package app.ui.theme

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object TextSizes {
    val fontSizeLead: TextUnit = 18.sp
    val fontSizeSubhead: TextUnit = 14.sp
    val fontSizeDisplay: TextUnit = 24.sp
}
