/*
 * Reads download data for one edition id through the download DAO: fetchZip and findPdfPath call
 * updateRequestState with an edition type, and queueMultiAction runs a MultiActionFunction inside
 * a database transaction.
 */
package app.download6

import app.bookmarks.MultiActionFunction
import app.download4.DownloadRequestInfo
import app.task2.EditionType

internal class EditionFetcher(
    private val manager: DownloadManager2,
    private val editionId: String
) {
    suspend fun fetchZip(): Any? {
        val downloadDao = manager.database.downloadDao()
        return downloadDao.updateRequestState(editionId, EditionType.EDITION_ZIP)
    }

    suspend fun queueMultiAction(): Any? {
        val downloadDao = manager.database.downloadDao()
        return downloadDao.db.performTransaction(true, true, MultiActionFunction(11, editionId, downloadDao))
    }

    suspend fun findPdfPath(): String? {
        return (manager.database.downloadDao()
            .updateRequestState(editionId, EditionType.EDITION_PDF) as DownloadRequestInfo?)?.let { info ->
            val requestInfo = info
            // A null lookup result, or a state outside the manager's retryable set, yields null.
            if (manager.retryableStates.contains(requestInfo.downloadRequestEntity.state)) {
                // Only the first file download's task path counts; an empty list or missing task
                // also gives null.
                requestInfo.fileDownloads.firstOrNull()?.fileDownloadTask?.path
            } else {
                null
            }
        }
    }
}
