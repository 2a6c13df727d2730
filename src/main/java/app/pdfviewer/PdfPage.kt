/*
 * Holds one rendered page bitmap with its size, tappable regions and zoom.
 */
package app.pdfviewer

import android.graphics.Bitmap
import app.pdf.link.PdfLinkHitRegion

data class PdfPage(
    val bitmap: Bitmap,
    val pageWidth: Float,
    val pageHeight: Float,
    val hitRegions: List<PdfLinkHitRegion>,
    val contentZoom: Float
)
