package shapes

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Draws a vertical edge of the event screen's side shapes: a line [strokeWidth] pixels wide at
 * [x], from the top down to [height], in [color] (an ARGB colour's packed value).
 */
fun drawEdge(scope: DrawScope, x: Float, height: Float, color: Long, strokeWidth: Float) {
    scope.drawLine(Color(color.toULong()), Offset(x, 0f), Offset(x, height), strokeWidth)
}

/**
 * Rounds off the point where two strokes of the side shapes meet: a dot as wide as the stroke at
 * ([x], [y]).
 */
fun drawJoint(scope: DrawScope, x: Float, y: Float, color: Long, strokeWidth: Float) {
    scope.drawCircle(Color(color.toULong()), strokeWidth / 2f, Offset(x, y))
}
