/*
 * Runs the prefetch step for one download request. After the manager's isFeatureEnabled check for
 * PREFETCH passes, PDF editions go straight to cancelDownload. Other requests look up the
 * manager's prefetch job for the request, which is then started, stamped, retried, failed with an
 * exception, or has its duration saved to the database. Every branch that does not throw ends with
 * cancelDownload for the request.
 */
package app.download3

import app.task2.DownloadState
import app.task2.EditionType
import app.download.error.DownloadException
import app.download6.DownloadLogger
import app.download.manager.DownloadManager2
import app.download.prefetch.PrefetchState
import app.download4.DownloadRequestInfo
import app.error.ErrorType
import app.logging.AppLogger
import app.util2.DownloadStatus
import com.priraro.liskov.core.database.AppDatabase

class PrefetchDownloader(
    private val liskovDownloadManager: DownloadManager2,
    private val appDatabase: AppDatabase,
    private val downloadLogger: DownloadLogger
) : DownloadRequestHandler {

    override suspend fun prefetch(downloadRequest: DownloadRequestInfo,
                                  downloadStatusCache: Map<Long, DownloadStatus>
    ) {

        val requestEntity = downloadRequest.downloadRequestEntity
        val downloadId = requestEntity.entityId
        val downloadState = requestEntity.state

        // When this check fails, the request is only logged, and no job lookup or cancelDownload
        // call follows.
        if (!liskovDownloadManager.isFeatureEnabled(downloadId, DownloadState.PREFETCH)) {
            AppLogger.log("Download request $downloadId has been proceed in [${downloadState.value}, queue skipped.]")
            return
        }

        // PDF editions never get a prefetch job looked up or created.
        if (downloadRequest.downloadRequestEntity.entityType == EditionType.EDITION_PDF) {
            liskovDownloadManager.cancelDownload(downloadId)
            return
        }

        val logger = downloadLogger.forRequest(downloadId)
        logger?.log(null, "[$downloadId] task PREFETCH")

        var prefetchFileInfo = liskovDownloadManager.prefetchJobs[downloadId]
        // A missing or canceled job is replaced through getOrCreatePrefetchJob with false, and its
        // start time is stamped to now.
        if (prefetchFileInfo == null || prefetchFileInfo.state == PrefetchState.CANCELED) {
            prefetchFileInfo = liskovDownloadManager.getOrCreatePrefetchJob(downloadRequest, false)
            prefetchFileInfo.timestamp = System.currentTimeMillis()
        } else if (prefetchFileInfo.state == PrefetchState.RUNNING) {
            // -1L marks a start time that was never set, so only that case is stamped and an
            // earlier stamp is kept.
            if (prefetchFileInfo.timestamp == -1L) {
                prefetchFileInfo.timestamp = System.currentTimeMillis()
            }
        } else if (prefetchFileInfo.state == PrefetchState.FAILED) {
            // With attempts at 0 or 1 the job is requested again with true. At 2 or more, the
            // stored error, or a new PREFETCH_ERROR exception, is thrown and cancelDownload is not
            // reached.
            if (prefetchFileInfo.attempts < 2) {
                liskovDownloadManager.getOrCreatePrefetchJob(downloadRequest, true)
            } else {
                logger?.logError(prefetchFileInfo.error, "Prefetch for request [$downloadId] is failed")
                throw prefetchFileInfo.error ?: DownloadException(ErrorType.PREFETCH_ERROR)
            }
        } else if (prefetchFileInfo.state == PrefetchState.SUCCESS) {
            // Store how long the prefetch took; a missing start time or a negative span counts as zero
            val startTime = prefetchFileInfo.timestamp.takeIf { it != -1L }
            val totalTimeMs = if (startTime != null) {
                (prefetchFileInfo.completedAt - startTime).coerceAtLeast(0L)
            } else 0L

            appDatabase.downloadRequestDao().updatePrefetchDuration(totalTimeMs, downloadId)
        }

        // Reached after every state branch except the throwing one, including a job state that
        // matches none of the branches.
        liskovDownloadManager.cancelDownload(downloadId)
    }
}
