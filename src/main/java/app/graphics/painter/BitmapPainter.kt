/*
 * Draws a region of an ImageBitmap that starts at the image's top left corner and stretches it
 * over the whole draw area. The constructor checks the region once, and the checked region becomes
 * the intrinsic size. Alpha and the color filter come from the base Painter through applyAlpha and
 * applyColorFilter, are stored in fields, and onDraw passes them to drawImage.
 */
package app.graphics.painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import kotlin.math.roundToInt

/**
 * [Painter] that draws an [ImageBitmap] starting at its top left corner.
 *
 * @param image [ImageBitmap] to draw.
 * @param srcSize [IntSize] of the [image] to draw into the destination.
 * The width and height must be >= 0 and <= the [image] width and height.
 */
internal class BitmapPainter(
    private val image: ImageBitmap,
    private val srcSize: IntSize,
) : Painter() {

    private var colorFilter: ColorFilter? = null
    private var filterQuality: FilterQuality = FilterQuality.Low
    /**
     * This is set through validateSize, so construction throws IllegalArgumentException when
     * srcSize is negative or larger than the image.
     */
    private val imageSize: IntSize = validateSize(srcSize)
    private var alpha: Float = 1f

    /**
     * This constructor uses the whole image, so intrinsicSize equals the bitmap's own width and
     * height.
     */
    constructor(
        image: ImageBitmap
    ) : this(image, IntSize(image.width, image.height))

    // Drawing always starts at the top left corner of the image.
    private val srcOffset: IntOffset
        get() = IntOffset.Zero

    /**
     * Returning true tells Painter.draw that no layer paint is needed for alpha.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override val intrinsicSize: Size
        get() = imageSize.toSize()

    /**
     * The destination is the current draw size rounded to whole pixels, so a 50x50 region drawn
     * into 100.4x99.6 is scaled to 100x100.
     */
    override fun DrawScope.onDraw() {
        drawImage(
            image = image,
            srcOffset = srcOffset,
            srcSize = srcSize,
            dstSize = IntSize(
                width = size.width.roundToInt(),
                height = size.height.roundToInt()
            ),
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality,
        )
    }

    /**
     * Equality covers image, offset, region and filter quality but not alpha or the color filter,
     * which matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false
        return image == other.image &&
                srcOffset == other.srcOffset &&
                srcSize == other.srcSize &&
                filterQuality == other.filterQuality
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + srcOffset.hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    override fun toString(): String {
        // The else branch covers any FilterQuality value beyond the four named ones.
        val quality = when (filterQuality) {
            FilterQuality.None -> "None"
            FilterQuality.Low -> "Low"
            FilterQuality.Medium -> "Medium"
            FilterQuality.High -> "High"
            else -> "Unknown"
        }
        return "BitmapPainter(" +
                "image=$image, " +
                "srcOffset=${srcOffset.toString()}, " +
                "srcSize=${srcSize.toString()}, " +
                "filterQuality=$quality" +
                ")"
    }

    private fun validateSize(srcSize: IntSize): IntSize {
        require(
            srcOffset.x >= 0 &&
                    srcOffset.y >= 0 &&
                    srcSize.width >= 0 &&
                    srcSize.height >= 0 &&
                    srcSize.width <= image.width &&
                    srcSize.height <= image.height
        )
        return srcSize
    }
}
