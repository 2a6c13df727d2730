/*
 * Compares asset addresses with what a completed download holds: an address is held when the
 * download fetched it (its file's task succeeded) or when a file of its name lies in the content's
 * folder, where the download's archives were unpacked.
 */
package app.media5

import app.task2.DownloadState
import android.app.DownloadManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

class FileDownloadComparator(
    private val downloadManager: LiskovDownloadManager,
    private val dispatcher: CoroutineDispatcher,
) {
    /**
     * The addresses of [urlList] that the download of [tegId] does not hold; none while that
     * download is missing or has not completed.
     */
    suspend fun fetchMatchingItems(tegId: String, urlList: List<String>): List<String> = withContext(dispatcher) {
        val info = downloadManager.getRequest(tegId)
        if (info == null || info.downloadRequestEntity.state !in DownloadState.completeStates) {
            Timber.d("Download haven't completed, compare request aborted.")
            return@withContext emptyList()
        }
        val fetched = info.fileDownloads
            .filter { it.fileDownloadTask?.androidDownloadManagerState == DownloadManager.STATUS_SUCCESSFUL }
            .map { it.fileDownloadEntity.url }
            .toSet()
        val unpacked = downloadManager.contentFolder(tegId).walkTopDown().filter { it.isFile }.map { it.name }.toSet()
        urlList.filter { it !in fetched && fileName(it) !in unpacked }
    }

    private fun fileName(url: String): String = url.substringBefore('?').substringAfterLast('/')
}
