package app.jobs

import android.graphics.Bitmap
import app.pdf.link.PdfLinkHitRegion

/**
 * One rendered PDF page: its bitmap, page size, zoom and link hit regions.
 */
data class PdfPage(
    val bitmap: Bitmap,
    val pageWidth: Float,
    val pageHeight: Float,
    val hitRegions: List<PdfLinkHitRegion>,
    val contentZoom: Float,
)
