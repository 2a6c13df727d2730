package app.jobs

import android.graphics.Bitmap

/**
 * Holds one rendered page with its size, tap regions and zoom.
 */
data class PdfPage(
    val bitmap: Bitmap,
    val pageWidth: Float,
    val pageHeight: Float,
    val hitRegions: List<PdfHitRegion>,
    val contentZoom: Float,
)
