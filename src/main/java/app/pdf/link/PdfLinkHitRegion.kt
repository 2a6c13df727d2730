package app.pdf.link

import android.graphics.RectF

/** A PDF link: the target [uri] and the [boundingBox] of its hit region. */
data class PdfLinkHitRegion(val uri: String, val boundingBox: RectF)
