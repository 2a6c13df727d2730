package app.layout

import android.graphics.RectF
import app.jobs.PdfPage
import graphics.DrawScope
import kotlin.math.min

/**
 * Handles drawing highlighted regions with multiple rounded rectangles.
 *
 * This lambda draws rounded rectangles at specified coordinates to highlight
 * regions of interest with a consistent style.
 *
 * @param imageState Page whose bitmap is shown in the drawing area
 * @param regions Rectangles to highlight, in page coordinates
 * @param color Color of the highlight rectangles
 * @param alpha Transparency level of the highlight
 */
class RegionDrawLambda(
    val imageState: PdfPage,
    val regions: RectList,
    val color: Long,
    val alpha: Float
) : (Any) -> Any {

    /**
     * Draws rounded rectangles highlighting regions of interest.
     *
     * Converts from page coordinates to current screen coordinates and
     * draws highlight frames with rounded corners.
     *
     * @param arg The DrawScope for drawing operations
     * @return Unit after drawing
     */
    override operator fun invoke(arg: Any): Any {
        val drawScope = arg as DrawScope
        val imageData = this.imageState

        val fullWidth = imageData.bitmap.width.toFloat()
        val fullHeight = imageData.bitmap.height.toFloat()
        val pdfWidth = imageData.pageWidth
        val pdfHeight = imageData.pageHeight

        // Calculate scaling ratios
        val ratioX = fullWidth / pdfWidth
        // These ratios map page units to bitmap pixels. For example, a 612-wide page in a
        // 1224-pixel bitmap gives 2.
        val ratioY = fullHeight / pdfHeight

        val containerWidth = Float.fromBits((drawScope.size shr 32).toInt())
        val containerHeight = Float.fromBits((drawScope.size and 4294967295L).toInt())

        // Calculate scaling and positioning for centered display
        val displayScale = min(
            containerWidth / fullWidth,
            containerHeight / fullHeight
        )
        // The smaller scale fits the whole bitmap. The space left on the other axis is split
        // evenly on both sides.
        val offsetX = (containerWidth - fullWidth * displayScale) / 2
        val offsetY = (containerHeight - fullHeight * displayScale) / 2

        // Draw highlight rectangles for each region
        (this.regions.items as List<RectF>).forEach {
            // Transform coordinates to current display space
            val transformedX = offsetX + it.left * ratioX * displayScale
            // A point goes from page to bitmap to container. For example, left 10, ratio 2, scale
            // 0.5 and offset 20 give x 30.
            val transformedY = offsetY + it.top * ratioY * displayScale
            val width = it.width() * ratioX * displayScale
            val height = it.height() * ratioY * displayScale

            // Add padding around highlighted area
            val padding = 8f

            // Padding is not scaled, so each side grows by 8 at any zoom. The third packed pair
            // repeats it for both corner radii.
            drawScope.drawRoundRect(
                color,
                (transformedX - padding).toRawBits().toLong() shl 32 or
                        ((transformedY - padding).toRawBits().toLong() and 4294967295L),
                (width + padding * 2).toRawBits().toLong() shl 32 or
                        ((height + padding * 2).toRawBits().toLong() and 4294967295L),
                padding.toRawBits().toLong() shl 32 or (padding.toRawBits().toLong() and 4294967295L),
                alpha = this.alpha
            )
        }
        return Unit
    }
}
