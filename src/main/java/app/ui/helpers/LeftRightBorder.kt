package app.ui.helpers

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Draws a vertical line of [width] in [color] along the left and the right edge of the element,
 * behind its content (the column dividers of the event screens).
 */
fun Modifier.leftRightBorder(width: Dp, color: Color): Modifier = drawBehind {
    val stroke = width.toPx()
    val x = stroke / 2
    drawLine(color, Offset(x, 0f), Offset(x, size.height), stroke)
    drawLine(color, Offset(size.width - x, 0f), Offset(size.width - x, size.height), stroke)
}
