/*
 * Turns a DownloadInfo's percent into a 0–1 fraction, so 50 becomes 0.5.
 */
package app.pdfviewer

import app.coroutine4.ControllerState
import app.files2.DownloadInfo

class ZoomStateMapper(
    private val zoomConfig: DownloadInfo,
    private val variant: Int,
) : Function1<Any?, Any?> {

    override operator fun invoke(p1: Any?): Any? = when (variant) {
        // Ignores the current state and reports download progress.
        0 -> (p1 as ViewState).let { state ->
            Downloading(progressFraction = zoomConfig.percent / 100f)
        }

        // Variant 1 sets the minimum and current video scale; others set maxScale and
        // maxVideoScale.
        1 -> (p1 as ControllerState).copy(
            minVideoScale = zoomConfig.minimumZoom,
            videoScale = zoomConfig.percent / 100f
        )

        else -> (p1 as ControllerState).copy(
            maxScale = zoomConfig.minimumZoom,
            maxVideoScale = zoomConfig.percent / 100f
        )
    }
}
