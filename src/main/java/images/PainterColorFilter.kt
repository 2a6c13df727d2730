/*
 * A painter drawn through a colour filter: the show page's header tints its placeholder cover with
 * the theme's placeholder colour this way.
 */
package images

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

fun withColorFilter(painter: Painter, colorFilter: ColorFilter): Painter =
    object : Painter() {
        override val intrinsicSize: Size
            get() = painter.intrinsicSize

        override fun DrawScope.onDraw() {
            with(painter) { draw(size, colorFilter = colorFilter) }
        }
    }
