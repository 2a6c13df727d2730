/*
 * Runs one of six drawing steps on an e_2 receiver, chosen by kind, using the stored dimension and
 * color. Kinds 0 to 4 build packed start and end points from zero, the dimension and the halves of
 * the receiver's c(), then pass them with a stroke width to e_2.q. Any other kind builds a stroke
 * with i_2 and an equal corner radius from AppDimens.cornerRadius, then passes them to e_2.T. The
 * two constructors store the same fields and differ only in parameter order.
 */
package app.richtext

import app.draw.e_2
import app.draw.i_2
import app.ui.theme.AppDimens

class DividerDrawLambda : Function1<e_2, Unit> {
    val kind: Int
    val dimension: Float
    val color: Long

    constructor(dimension: Float, color: Long, kind: Int) {
        this.kind = kind
        this.dimension = dimension
        this.color = color
    }

    constructor(color: Long, dimension: Float, kind: Int) {
        this.kind = kind
        this.color = color
        this.dimension = dimension
    }

    // Offsets and sizes are packed as two floats: x in the upper 32 bits, y in the lower 32 bits
    override fun invoke(canvas: e_2) {
        when (kind) {
            0 -> {
                // Vertical lines along the left and right edges
                val scope = canvas
                // One pixel stroke serves both e_2.q calls. The first runs from (0, 0) to (0,
                // lower half of c()), the second from (upper half, 0) to (upper half, lower half).
                val strokeWidth = scope.toPx_0680j_4(dimension)
                val zeroBits = 0.0f.toRawBits().toLong()
                // The or operands may come in either order; the half shifted by 32 is always x.
                val topLeft = (0.0f.toRawBits().toLong() and 0xffffffffL) or (zeroBits shl 32)
                val height = Float.fromBits((scope.c() and 0xffffffffL).toInt())
                val bottomLeft = (0.0f.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
                e_2.q(scope, color, topLeft, bottomLeft, strokeWidth, 0, null, 496)
                val topRight = (Float.fromBits((scope.c() shr 32).toInt()).toRawBits().toLong() shl 32) or
                    (0.0f.toRawBits().toLong() and 0xffffffffL)
                val right = Float.fromBits((scope.c() shr 32).toInt())
                val bottom = Float.fromBits((scope.c() and 0xffffffffL).toInt())
                e_2.q(
                    scope, color, topRight,
                    (right.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xffffffffL),
                    strokeWidth, 0, null, 496
                )
            }
            1 -> {
                val dividerBrush = canvas
                // Here the dimension is used as y without toPx_0680j_4, and the stroke width is
                // c()'s upper half. Example: an upper half of 300 and a dimension of 8 give points
                // (300, 0) and (300, 8).
                val widthBits = Float.fromBits((dividerBrush.c() shr 32).toInt()).toRawBits().toLong()
                val start = (0.0f.toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32)
                val widthBits2 = Float.fromBits((dividerBrush.c() shr 32).toInt()).toRawBits().toLong()
                val end = (0xffffffffL and dimension.toRawBits().toLong()) or (widthBits2 shl 32)
                val strokeWidth = Float.fromBits((dividerBrush.c() shr 32).toInt())
                e_2.q(dividerBrush, color, start, end, strokeWidth, 0, null, 496)
            }
            2 -> {
                val dividerBrush = canvas
                // This mirrors kind 1 on the other axis. Points (0, h) and (dimension, h) use h,
                // c()'s lower half, as both y and stroke width.
                val height = Float.fromBits((dividerBrush.c() and 0xffffffffL).toInt())
                val start = (0.0f.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
                val height2 = Float.fromBits((dividerBrush.c() and 0xffffffffL).toInt())
                val end = (dimension.toRawBits().toLong() shl 32) or (height2.toRawBits().toLong() and 0xffffffffL)
                val strokeWidth = Float.fromBits((0xffffffffL and dividerBrush.c()).toInt())
                e_2.q(dividerBrush, color, start, end, strokeWidth, 0, null, 496)
            }
            3 -> {
                val dividerBrush = canvas
                // Both ends share x, half the converted dimension, and y runs from 0 to c()'s
                // lower half. For example, a dimension converting to 4 px puts x at 2.
                val strokeWidth = dividerBrush.toPx_0680j_4(dimension)
                val lineWidth = dividerBrush.toPx_0680j_4(dimension)
                val divisor = 2f
                val start = ((lineWidth / divisor).toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
                val centerX = dividerBrush.toPx_0680j_4(dimension) / divisor
                val height = Float.fromBits((dividerBrush.c() and 0xffffffffL).toInt())
                val centerXBits = centerX.toRawBits().toLong()
                val end = (height.toRawBits().toLong() and 0xffffffffL) or (centerXBits shl 32)
                e_2.q(dividerBrush, color, start, end, strokeWidth, 0, null, 496)
            }
            4 -> {
                val arrowBrush = canvas
                // This is kind 3 transposed. Both ends share y, half the converted dimension, and
                // x runs from 0 to c()'s upper half.
                val strokeWidth = arrowBrush.toPx_0680j_4(dimension)
                val lineHeight = arrowBrush.toPx_0680j_4(dimension)
                val divisor = 2f
                val start = (0.0f.toRawBits().toLong() shl 32) or ((lineHeight / divisor).toRawBits().toLong() and 0xffffffffL)
                val width = Float.fromBits((arrowBrush.c() shr 32).toInt())
                val centerY = arrowBrush.toPx_0680j_4(dimension) / divisor
                val widthBits = width.toRawBits().toLong()
                val end = (centerY.toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32)
                e_2.q(arrowBrush, color, start, end, strokeWidth, 0, null, 496)
            }
            else -> {
                val drawBehindCanvas = canvas
                // Packing radius into both halves gives cornerRadius equal x and y values. The
                // stroke width passed to i_2 comes from dimension, converted with toPx_0680j_4.
                val radius = drawBehindCanvas.toPx_0680j_4(AppDimens.cornerRadius)
                val stroke = i_2(drawBehindCanvas.toPx_0680j_4(dimension), 0.0f, 0, 0, null, 30)
                val cornerRadius = (radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL)
                e_2.T(drawBehindCanvas, color, 0L, 0L, cornerRadius, stroke, 0.0f, 230)
            }
        }
    }
}
