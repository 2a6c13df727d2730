/*
 * Holds a painter together with the alpha and filter to draw it with.
 */
package app.ui.helper

import androidx.compose.ui.graphics.painter.Painter
import graphics.StrokeSpec

data class ForwardingDrawInfo(
    val painter: Painter,
    val alpha: Float,
    val colorFilter: StrokeSpec?,
)
