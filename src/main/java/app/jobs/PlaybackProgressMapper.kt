package app.jobs

import app.task2.DownloadRequestStatus
import app.weekly.WeeklyUiState

/**
 * Applies a download progress update; [kind] selects the target:
 * 0 = viewer download state, 1 = edition download fields, otherwise audio download fields.
 */
class PlaybackProgressMapper(
    private val progress: DownloadRequestStatus,
    private val kind: Int
) : (Any?) -> Any {
    /**
     * Divides progress by 100f, so 50 becomes 0.5f.
     */
    override fun invoke(state: Any?): Any = when (kind) {
        // Ignores the incoming state entirely.
        0 -> Downloading(progress.progress / 100f)
        // Non-zero kinds cast state to WeeklyUiState; any other type throws ClassCastException.
        1 -> (state as WeeklyUiState).copy(
            editionDownloadState = progress.status,
            editionDownloadProgress = progress.progress / 100f
        )
        else -> (state as WeeklyUiState).copy(
            audioDownloadState = progress.status,
            audioDownloadProgress = progress.progress / 100f
        )
    }
}
