/*
 * The PDF viewer's own sizes: the reading progress bar at the top, and the downloading cover's
 * progress bar and waiting-for-Wi-Fi caption below the cover.
 */
package app.pdfviewer

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object PdfViewerDimens {
    val ProgressBarHeight: Dp = 4.dp
    val CoverProgressHeight: Dp = 4.dp
    val CoverProgressSpacing: Dp = 16.dp
    val CoverVerticalMargin: Dp = 24.dp
    val WaitingTextSpacing: Dp = 8.dp
    val WaitingTextHeight: Dp = 17.dp
}
