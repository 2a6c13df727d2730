/*
 * Written for the article image's placeholder (app.ui.shadow.ShadowPainter's kind 2, out: R8
 * merged it with two shape-shadow painters): draws [painter] through [colorFilter].
 */
package app.ui.shadow

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

class FilteredPainter(private val painter: Painter, private val colorFilter: ColorFilter?) : Painter() {
    override val intrinsicSize: Size get() = painter.intrinsicSize

    override fun DrawScope.onDraw() {
        with(painter) { draw(size, 1f, colorFilter) }
    }
}
