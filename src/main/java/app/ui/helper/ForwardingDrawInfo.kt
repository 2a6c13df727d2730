/*
 * Holds a painter together with the alpha and filter to draw it with.
 */
package app.ui.helper

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.ColorFilter

data class ForwardingDrawInfo(
    val painter: Painter,
    val alpha: Float,
    val colorFilter: ColorFilter?,
)
