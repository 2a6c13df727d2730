/*
 * Base class for drawable content that is sized and styled by its caller. Callers use draw, which
 * caches the last alpha, color filter and layout direction and acts only when one of them changes.
 * A subclass may apply alpha or a filter itself through applyAlpha and applyColorFilter; otherwise
 * draw keeps a Paint and routes onDraw through an offscreen layer. The draw area is shrunk to the
 * requested size before onDraw and restored afterwards.
 */
package app.graphics.painter

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection
import com.google.android.gms.internal.measurement.d4_2

abstract class Painter {

    /**
     * The paint is created lazily with d4_2.a() the first time alpha or a color filter has to go
     * through a layer, and later calls reuse it.
     */
    private var paint: Paint? = null
    /**
     * This is true when the last alpha or color filter change left the paint responsible for it,
     * which makes draw save a layer.
     */
    private var useLayer = false
    private var colorFilter: ColorFilter? = null
    private var alpha: Float = 1.0f
    private var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    private val drawLambda: DrawScope.() -> Unit = { onDraw() }

    /**
     * Intrinsic size of the [Painter].
     */
    abstract val intrinsicSize: Size

    /**
     * Draws the content into the given [DrawScope].
     */
    protected abstract fun DrawScope.onDraw()

    /**
     * Lets the [Painter] apply the [ColorFilter] itself; returns false if it does not.
     */
    protected open fun applyColorFilter(colorFilter: ColorFilter?): Boolean = false

    /**
     * Lets the [Painter] apply the alpha itself; returns false if it does not.
     */
    protected open fun applyAlpha(alpha: Float): Boolean = false

    /**
     * Called when the layout direction of the [DrawScope] changes.
     */
    protected open fun onLayoutDirectionChanged(layoutDirection: LayoutDirection) {}

    /**
     * Draw the contents into the given [DrawScope] with the given size, alpha
     * and [ColorFilter]
     */
    fun draw(
        scope: DrawScope,
        size: Size,
        alpha: Float = 1.0f,
        colorFilter: ColorFilter? = null
    ) = with(scope) {
        // Only a change from the cached value is handled, so repeated draws with the same alpha do
        // no paint work.
        if (this@Painter.alpha != alpha) {
            if (!applyAlpha(alpha)) {
                if (alpha == 1.0f) {
                    this@Painter.paint?.alpha = alpha
                    useLayer = false
                } else {
                    this@Painter.paint = (this@Painter.paint ?: d4_2.a())
                    this@Painter.paint?.alpha = alpha
                    useLayer = true
                }
            }
            this@Painter.alpha = alpha
        }
        if (this@Painter.colorFilter != colorFilter) {
            if (!applyColorFilter(colorFilter)) {
                if (colorFilter == null) {
                    this@Painter.paint?.colorFilter = null
                    useLayer = false
                } else {
                    this@Painter.paint = (this@Painter.paint ?: d4_2.a())
                    this@Painter.paint?.colorFilter = colorFilter
                    useLayer = true
                }
            }
            this@Painter.colorFilter = colorFilter
        }

        // Here layoutDirection is the DrawScope's own, compared against the cached one.
        if (layoutDirection != this@Painter.layoutDirection) {
            onLayoutDirectionChanged(layoutDirection)
            this@Painter.layoutDirection = layoutDirection
        }
        // Insetting only the right and bottom keeps the top left origin, so a 100x80 scope drawn
        // at 60x50 gets insets of 40 and 30.
        val deltaWidth = scope.size.width - size.width
        val deltaHeight = scope.size.height - size.height

        drawContext.transform.inset(0f, 0f, deltaWidth, deltaHeight)
        try {
            // Only draw when there is a visible alpha and a positive size.
            if (alpha > 0f &&
                size.width > 0f &&
                size.height > 0f) {
                // Draw through a layer only when the paint has to apply alpha or a color filter.
                if (useLayer) {
                    val bounds = Rect(Offset.Zero, Size(size.width, size.height))
                    val canvas = drawContext.canvas
                    val layerPaint = this@Painter.paint ?: d4_2.a().also {
                        this@Painter.paint = it
                    }
                    // The layer has exactly the requested bounds, and restore in finally pops it
                    // even when onDraw throws.
                    canvas.saveLayer(bounds, layerPaint)
                    try {
                        onDraw()
                    } finally {
                        canvas.restore()
                    }
                } else {
                    onDraw()
                }
            }
        } finally {
            // Negating the same insets undoes the earlier inset, so the scope's transform is back
            // as it was for whatever draws next, even after an exception.
            drawContext.transform.inset(-0f, -0f, -deltaWidth, -deltaHeight)
        }
    }
}
