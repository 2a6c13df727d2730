/*
 * Draws vertical tick marks across the full height of a DrawScope, placing each one at a fraction
 * of the width computed from its position and the period. Because it implements the DrawScope
 * function type, it can be passed wherever such a draw lambda is expected.
 */
package app.player.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import markers.RethinkPlayerTick
import palette.PlayerColors

internal class TickMarkDrawer(
    private val period: Long,
    private val ticks: List<RethinkPlayerTick>,
    private val tickWidth: Dp
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        // A non-positive period, or fewer than two ticks, draws nothing.
        if (period <= 0) return
        if (ticks.size < 2) return

        val width = scope.size.width
        val height = scope.size.height
        val pxToPlay = with(scope) { tickWidth.toPx() }

        for (tick in ticks) {
            if (tick.type == 0) continue
            val fraction = fractionForPosition(tick.position, period, ticks, width, pxToPlay)

            if (fraction in 0f..1f) {
                // The line is centred on the fraction: a width of 300, a fraction of 0.5 and a 4
                // px stroke give a startX of 148, and lines that would start outside 0..width are
                // skipped.
                val startX = fraction * width - pxToPlay / 2
                if (!(startX < 0f) && !(startX > width)) {
                    scope.drawLine(
                        color = PlayerColors.TickMark,
                        start = Offset(startX, 0f),
                        end = Offset(startX, height),
                        strokeWidth = pxToPlay
                    )
                }
            }
        }
    }
}
