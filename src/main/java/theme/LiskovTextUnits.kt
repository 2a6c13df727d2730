/*
 * Text sizes of the large player's playback-speed menu, the same size and line height as the
 * speed button's own label.
 */
package theme

import androidx.compose.ui.unit.sp

object LiskovTextUnits {
    val menuFontSize = 15.sp
    val menuLineHeight = 20.sp
}
