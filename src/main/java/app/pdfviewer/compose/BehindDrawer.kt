/*
 * Draws a stroked frame around the largest box of a given aspect ratio that fits centred in the
 * canvas, leaving padding between the box and the frame.
 */
package app.pdfviewer.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import app.ui.theme.AppDimens

class BehindDrawer(
    private val aspectRatio: Float,
    private val strokeWidthDp: Float,
    private val colorValue: Long,
    private val alpha: Float,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val padding = AppDimens.framePadding

        val drawScope = p1 as DrawScope
        val canvasWidth = drawScope.size.width
        val canvasHeight = drawScope.size.height

        // A wider canvas limits the box by height, otherwise by width: a 400x200 canvas with ratio
        // 1 gives a 200x200 box at left 100, top 0.
        val h2: Float
        val w2: Float

        // Fit a box of the given aspect ratio into the canvas.
        if (canvasWidth / canvasHeight > aspectRatio) {
            h2 = canvasHeight
            w2 = aspectRatio * h2
        } else {
            w2 = canvasWidth
            h2 = w2 / aspectRatio
        }

        val left = (canvasWidth - w2) / TwoFactor
        val top = (canvasHeight - h2) / TwoFactor

        val toPx1 = with(drawScope) { padding.toPx() }
        val toPx2 = with(drawScope) { Dp(strokeWidthDp).toPx() }

        // The frame sits outside the box: padding plus half the stroke.
        val expand = (toPx2 / TwoFactor + toPx1)

        // A stroke is centred on the rectangle's edge, so its inner edge lands exactly padding
        // away; with 8px padding and a 4px stroke the 200x200 box becomes a 220x220 rect at (90,
        // -10).
        drawScope.drawRect(
            color = Color(colorValue.toULong()),
            topLeft = Offset(left - expand, top - expand),
            size = Size(w2 + expand * TwoFactor, h2 + expand * TwoFactor),
            alpha = alpha,
            style = Stroke(width = toPx2),
        )
    }

    companion object {
        private const val TwoFactor = 2.0f
    }
}
