package app.compose.content

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

/**
 * [painter] drawn through [colorFilter]: the weekly cover's placeholder and error art take the
 * theme's divider tint this way.
 */
fun tintedPainter(painter: Painter, colorFilter: ColorFilter): Painter = object : Painter() {
    override val intrinsicSize: Size
        get() = painter.intrinsicSize

    override fun DrawScope.onDraw() {
        with(painter) { draw(size, colorFilter = colorFilter) }
    }
}
