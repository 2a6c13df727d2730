package app.util6

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import app.candidate.CandidateGeometry

/**
 * Converts [LayoutCoordinates] to root-coordinate bounds: the layout's size, its whole rect and the
 * part of it its ancestors leave visible. app/util6/AppUtils.kt (out: an R8 merge of unrelated
 * helpers) holds this function over another version of CandidateGeometry; this is it over the
 * built one, for autoplay.AutoPlayItem.
 */
fun LayoutCoordinates.toPixelBounds(): CandidateGeometry? {
    if (!isAttached) return null
    val widthPx = size.width.toFloat()
    val heightPx = size.height.toFloat()
    // Layouts with zero or negative size give no bounds.
    if (widthPx <= 0f || heightPx <= 0f) return null
    val origin = localToRoot(Offset.Zero)
    return CandidateGeometry(
        layoutWidth = widthPx,
        layoutHeight = heightPx,
        unclipped = Rect(origin.x, origin.y, origin.x + widthPx, origin.y + heightPx),
        clipped = boundsInRoot(),
    )
}
