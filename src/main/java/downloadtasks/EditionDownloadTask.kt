package downloadtasks

import app.task2.DownloadState2
import app.weekly.WeeklyViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The edition's download button, by the download's state when it was pressed: not downloaded (or
 * failed) starts the download, downloaded asks whether to delete it, and a download under way is
 * left to run.
 */
class EditionDownloadTask(
    private val status: DownloadState2,
    private val viewModel: WeeklyViewModel,
    private val downloadId: String,
    private val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (status) {
            DownloadState2.NOT_DOWNLOADED, DownloadState2.FAILED -> viewModel.downloadEditionZip(downloadId)
            DownloadState2.DOWNLOADED, DownloadState2.DOWNLOADED_PLAYED_FULLY ->
                viewModel.alertDialogManager.show(viewModel.deleteEditionDialog(downloadId))
            else -> Unit
        }
    }
}
