/*
 * The article areas a page's highlight layer draws (in page coordinates), held as one stable value
 * so that the layer recomposes only when the list itself changes.
 */
package app.pdfviewer.compose

import android.graphics.RectF
import androidx.compose.runtime.Immutable

@Immutable
class PdfHighlightRects(val rects: List<RectF>)
