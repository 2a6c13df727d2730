/*
 * Draws one of several shapes into a DrawScope, chosen by kind; ringWidth and offset mean
 * different things in each branch. Kind 0 draws a translucent halo and a solid circle, kind 1 a
 * stroked circle, kind 2 a triangle outline plus an edge and two joints, and kind 3 and every
 * other value two edges. The colour is kept as a Long bit pattern and turned into a Compose Color
 * through toULong.
 */
package app.animation

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import shapes.drawEdge
import shapes.drawJoint

public class CanvasDrawer(
    @JvmField val ringWidth: Float,
    @JvmField val offset: Float,
    @JvmField val color: Long,
    @JvmField val kind: Int
) : Function1<DrawScope, Unit> {

    /**
     * Same fields with color and offset swapped; the parameter types differ, so a positional call
     * picks the constructor by type.
     */
    constructor(ringWidth: Float, color: Long, offset: Float, kind: Int) : this(ringWidth, offset, color, kind)

    override fun invoke(p1: DrawScope) {
        val scope = p1
        when (kind) {
            0 -> {
                val outerRadius = scope.size.width / 2.0f
                val width = ringWidth
                val color = color
                if (width > 0.0f) {
                    // ringWidth serves as the halo's alpha and is drawn only when above zero, and
                    // the radius is half the width times offset; a width of 100 with offset 1.2
                    // gives radius 60.
                    scope.drawCircle(Color(color.toULong()).copy(alpha = width), outerRadius * offset)
                }
                // Solid inner circle at 85% of half the width, centred on the canvas; a width of
                // 100 gives radius 42.5.
                scope.drawCircle(Color(color.toULong()), outerRadius * 0.85f)
            }

            3 -> {
                // Here both values are dp converted to px; the edges go at x 0 and x width minus
                // offset, so at density 2 with width 200 and offset 4 the second lands at 192.
                val startY = with(scope) { ringWidth.dp.toPx() }
                val caYVal = scope.size.width
                val rawBits = scope.size.height
                val startX = with(scope) { offset.dp.toPx() }
                drawEdge(
                    scope,
                    0f,
                    rawBits,
                    color,
                    startY
                )
                drawEdge(
                    scope,
                    caYVal - startX,
                    rawBits,
                    color,
                    startY
                )
            }

            2 -> {
                val startY = with(scope) { ringWidth.dp.toPx() }
                val endX = with(scope) { offset.dp.toPx() }
                val caYVal = scope.size.width
                val rawBits = scope.size.height
                // Runs from the top-right corner to the point offset px in from the left at
                // mid-height, then to the bottom-right, and closes back, giving a triangle that
                // points left, stroked ringWidth px wide.
                val independentPath = Path()
                independentPath.moveTo(caYVal, 0f)
                independentPath.lineTo(endX, rawBits / 2f)
                independentPath.lineTo(caYVal, rawBits)
                independentPath.close()
                scope.drawPath(
                    independentPath,
                    Color(color.toULong()),
                    style = Stroke(width = startY)
                )
                drawEdge(
                    scope,
                    endX,
                    rawBits,
                    color,
                    startY
                )
                // Joints are placed at the two right-hand corners where the path's sides meet.
                drawJoint(
                    scope,
                    caYVal,
                    0f,
                    color,
                    startY
                )
                drawJoint(
                    scope,
                    caYVal,
                    rawBits,
                    color,
                    startY
                )
            }

            1 -> {
                // ringWidth is used as raw px for the diameter, and the centre is at (0, radius);
                // ringWidth 20 gives a radius-10 circle centred at (0, 10), so half of it lies
                // left of x 0.
                val radius2 = ringWidth / 2
                scope.drawCircle(
                    Color(color.toULong()),
                    radius2,
                    Offset(0f, radius2),
                    style = Stroke(width = with(scope) { offset.dp.toPx() })
                )
            }

            else -> {
                // Unlike kind 3, the edges go at x offset and at the full width.
                val startY = with(scope) { ringWidth.dp.toPx() }
                val caYVal = scope.size.width
                val rawBits = scope.size.height
                val startX = with(scope) { offset.dp.toPx() }
                drawEdge(
                    scope,
                    startX,
                    rawBits,
                    color,
                    startY
                )
                drawEdge(
                    scope,
                    caYVal,
                    rawBits,
                    color,
                    startY
                )
            }
        }
    }
}
