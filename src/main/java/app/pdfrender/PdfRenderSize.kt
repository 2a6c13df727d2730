/*
 * The size a PDF page's bitmap is drawn at: the page fitted into the viewport (as the screen shows
 * it, ContentScale.Fit) and enlarged by the reader's zoom, so that a zoomed page stays sharp. The
 * side is capped so that a deep zoom does not ask for a bitmap larger than the device can hold.
 */
package app.pdfrender

import app.pdfviewer.PixelSize
import kotlin.math.min
import kotlin.math.roundToInt

/** The longest side a page bitmap gets. */
private const val MAX_BITMAP_SIDE = 4096

/**
 * The bitmap size for a [pageWidth] x [pageHeight] page (in PDF points) shown in a
 * [viewportWidth] x [viewportHeight] viewport at [zoom]: for example a 600 x 800 page in a
 * 1080 x 1920 viewport fits at 1.8, so at zoom 2 it is drawn 2160 x 2880.
 */
fun calculateRenderSize(pageWidth: Int, pageHeight: Int, viewportWidth: Int, viewportHeight: Int, zoom: Float): PixelSize {
    val width = pageWidth.coerceAtLeast(1).toFloat()
    val height = pageHeight.coerceAtLeast(1).toFloat()
    val fit = min(viewportWidth.coerceAtLeast(1) / width, viewportHeight.coerceAtLeast(1) / height)
    var scale = fit * zoom.coerceAtLeast(1f)
    // The longer side is kept within the cap, the other follows the page's ratio.
    val longest = maxOf(width, height) * scale
    if (longest > MAX_BITMAP_SIDE) scale *= MAX_BITMAP_SIDE / longest
    return PixelSize((width * scale).roundToInt().coerceAtLeast(1), (height * scale).roundToInt().coerceAtLeast(1))
}

/**
 * Whether a [bitmapWidth] x [bitmapHeight] bitmap already fills the size that
 * [calculateRenderSize] asks for now (within a pixel's rounding), so that drawing it again would
 * gain nothing.
 */
fun isFillingExpectedSize(
    bitmapWidth: Int,
    bitmapHeight: Int,
    pageWidth: Int,
    pageHeight: Int,
    viewportWidth: Int,
    viewportHeight: Int,
    zoom: Float,
): Boolean {
    val expected = calculateRenderSize(pageWidth, pageHeight, viewportWidth, viewportHeight, zoom)
    return bitmapWidth >= expected.width - 1 && bitmapHeight >= expected.height - 1
}
