/*
 * Draws a vertical tick on the slider track at each chapter start. Nothing is drawn unless the
 * duration is positive and there are at least two chapters; a chapter at second 0 gets no tick.
 */
package app.player2

import app.event.Chapter
import graphics.DrawScope
import graphics.Color2

class TickMarkDrawer(private val durationMs: Long, private val segments: List<Chapter>, private val strokeWidthDp: Float) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        if (durationMs > 0 && segments.size >= 2) {
            // The size packs the width bits into the high 32 bits and the height bits into the low
            // 32.
            val width = Float.fromBits((drawScope.size() shr 32).toInt())
            val height = Float.fromBits((drawScope.size() and 0xFFFFFFFFL).toInt())
            val toPx = drawScope.toPx_0680j_4(strokeWidthDp)
            for (segment in segments) {
                if (segment.startSeconds != 0) {
                    val fraction = toSliderFraction(segment.getStartMillis(), durationMs, segments, width, toPx)
                    if (fraction >= 0.0f && fraction <= 1.0f) {
                        // Centres the stroke on the position: width 1000, fraction 0.25 and a 4 px
                        // stroke give lineX 248. The line then runs from y 0 to the full height.
                        val lineX = fraction * width - toPx / 2.0f
                        // Line end points pack the x and y float bits into one long each
                        if (!(lineX < 0.0f) && !(lineX > width)) DrawScope.drawLine(drawScope, Color2.lineColor, (lineX.toRawBits().toLong() shl 32) or (0f.toRawBits().toLong() and 0xFFFFFFFFL), (lineX.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL), toPx, 0, null, 240)
                    }
                }
            }
        }
    }
}
