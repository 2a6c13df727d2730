/*
 * Stand-in for the settings of the LazyColumnScrollbar library (my.nanihadesuka.compose), which no
 * registry serves: whether a scrollbar shows, its thumb's thickness, its gap from the edge, the
 * thumb's shortest and longest length as fractions of the track, and its colours when idle and
 * while dragged.
 */
package my.nanihadesuka.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ScrollbarSettings(
    val enabled: Boolean = true,
    val thumbThickness: Dp = 6.dp,
    val scrollbarPadding: Dp = 8.dp,
    val thumbMinLength: Float = 0.1f,
    val thumbMaxLength: Float = 1f,
    val thumbUnselectedColor: Color = Color(0xFF2A59B6),
    val thumbSelectedColor: Color = Color(0xFF5281CA),
) {
    companion object {
        val Default = ScrollbarSettings()
    }
}
