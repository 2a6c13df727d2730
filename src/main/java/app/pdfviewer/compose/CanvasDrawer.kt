/*
 * Two draw callbacks in one class, chosen by the constructor used. The page variant highlights a
 * list of rectangles from a PDF page over a bitmap that is scaled to fit and centred in the
 * canvas. The path variant draws the node's content and then a stroked outline clipped to a path.
 * The fields holder and data carry the page and regions or the path and outline, so each kind
 * casts them back.
 */
package app.pdfviewer.compose

import android.graphics.RectF
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.translate
import app.pdfviewer.PdfPage

class CanvasDrawer private constructor(
    private val kind: Int,
    private val holder: Any?,
    private val data: Any?,
    private val color: Long,
    private val scale: Float,
) : (Any?) -> Unit {

    /**
     * In kind 0, scale becomes the alpha of every highlight.
     */
    constructor(page: PdfPage, component: AppComponent, color: Long, scale: Float) : this(0, page, component, color, scale)

    /**
     * In kind 1, scale sets both the upward shift of the outline and half of its stroke width.
     */
    constructor(path: Path, scale: Float, outline: Outline, color: Long) : this(1, path, outline, color, scale)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val page = holder as PdfPage
                val pageRegions = data as AppComponent
                val drawScope = p1 as DrawScope
                
                val rawWidth = page.bitmap.width.toFloat()
                val rawHeight = page.bitmap.height.toFloat()
                
                // Regions are in page units; map them onto the bitmap first.
                val scaleX = rawWidth / page.pageWidth
                val scaleY = rawHeight / page.pageHeight
                
                val canvasWidth = drawScope.size.width
                val canvasHeight = drawScope.size.height
                
                val scaleFitX = canvasWidth / rawWidth
                val scaleFitY = canvasHeight / rawHeight
                // The smaller ratio keeps the whole bitmap visible, and the offsets below split
                // the leftover space evenly.
                val scaleFit = minOf(scaleFitX, scaleFitY)
                
                val xOff = (canvasWidth - (rawWidth * scaleFit)) / 2f
                val yOff = (canvasHeight - (rawHeight * scaleFit)) / 2f

                @Suppress("UNCHECKED_CAST")
                val regions = pageRegions.regions as List<RectF>
                for (region in regions) {
                    // Take a 1000x2000 bitmap of a 500x1000 page on a 500x500 canvas: scaleX is 2,
                    // scaleFit is 0.25 and xOff is 125, so a region at left 100 lands at x 175.
                    val x = region.left * scaleX * scaleFit + xOff
                    val y = region.top * scaleY * scaleFit + yOff
                    val w = region.width() * scaleX * scaleFit
                    val h = region.height() * scaleY * scaleFit
                    // Each highlight grows by 8px on every side and is rounded with the same
                    // radius, in canvas pixels whatever the fit scale.
                    val inset = 8f

                    drawScope.drawRoundRect(
                        color = Color(color.toULong()),
                        topLeft = Offset(x - inset, y - inset),
                        size = Size(w + (inset * 2), h + (inset * 2)),
                        cornerRadius = CornerRadius(inset, inset),
                        alpha = scale,
                    )
                }
            }
            else -> {
                val path = holder as Path
                val outline = data as Outline
                
                val scope = p1 as ContentDrawScope
                // Content is drawn first so that the outline paints over it.
                scope.drawContent()
                
                scope.clipPath(path) {
                    translate(left = 0f, top = -scale) {
                        drawOutline(outline, Color(color.toULong()), style = Stroke(width = scale * 2))
                    }
                }
            }
        }
    }
}
