/*
 * Performs one status-evaluation pass for a request in the downloading phase and acts on the
 * result. It first asks the manager whether DOWNLOADING is still allowed and stops if not. It then
 * computes aggregate status through the shared cache and writes changed task rows and request
 * progress. Finally it takes at most one action, checked in priority order: start the copy on full
 * success, abort and report on any failure, pause for wifi, pause when every active task is
 * paused, finalize a paused request with running tasks, or cancel and reprocess a hung download.
 * An SQLiteException in any of these steps becomes a DownloadException.
 */
package app.download3

import android.database.sqlite.SQLiteException
import app.bootstrap.AppUtils
import app.download4.DownloadRequestInfo
import app.download6.DownloadManager2
import app.downloaderror.DownloadException
import app.downloaderror.FileDownloadFailure
import app.error3.ErrorCode2
import app.error.ErrorInfo
import app.error.NetworkErrorKind
import sdk.error.ErrorCodeException as NetworkFailure
import app.logging4.SubscriberRegistry
import app.network9.DownloadStatus
import app.task2.DownloadReason
import app.task2.DownloadState

/**
 * Class that calculate and reset status of download request;
 */
class DownloadRunner(
    private val downloadRequest: DownloadRequestInfo,
    private val repository: DatabaseDownloadTask,
    private val downloadStatusCache: Map<Int, DownloadStatus>
) {

    /**
     * Set status to current request
     */
    suspend fun run() {
        // Validate
        val downloadManager = repository.liskovDownloadManager
        val downloadRequestEntity = downloadRequest.downloadRequestEntity
        val requestId = downloadRequestEntity.id
        // Read from the snapshot held by the request and used only in the skip message.
        val oldState = downloadRequestEntity.state
        // State was changed previously, skip further processing
        if (!downloadManager.isStateAllowed(requestId, DownloadState.DOWNLOADING)) {
            SubscriberRegistry.log("Download request $requestId has been proceed in [${oldState.value}, queue skipped.]")
            return
        }
        // May be null, which is why every later log call uses a safe call.
        val logger = repository.downloadLogger.forRequest(requestId)

        // get status of task
        val downloadStatus = with(repository.statusCache) {
            // calculateStatus needs the cache as its receiver, which with supplies; the resulting
            // taskUpdates are what gets written next.
            downloadRequest.calculateStatus(downloadStatusCache)
        }
        val taskList = downloadStatus.taskUpdates
        val downloadDao = repository.appDatabase.downloadDao()
        try {
            // Persist the updated tasks
            with(downloadDao) {
                // Skips the database round trip entirely when no task row changed.
                if(taskList.isNotEmpty()) {
                    AppUtils.performRead(db) {
                        updateDownloadTaskList(taskList)
                    }
                }
            }

            // Scales task progress into 0..88 and adds the DOWNLOADING weight, or 0 if none is
            // set; for example 55 gives 0.55 × 88 = 48.4, truncated to 48, plus the weight.
            val progress = (((downloadStatus.progress / 100.0) * 88).toInt() + (DownloadManager2.stateProgressWeights[DownloadState.DOWNLOADING] ?: 0))
            // Writes only when the value differs from the entity snapshot, avoiding a redundant
            // update.
            if (downloadRequestEntity.progress != progress) {
                with (downloadDao) {
                    setRequestProgress(requestId, progress)
                }
            }
            logger?.info(null, "[$requestId] summary: ${DatabaseDownloadTask.summarize(repository, downloadStatus)}")
            // Completed download request
            if (downloadStatus.successCount == downloadStatus.totalCount) {
                // Checked before failures, so a request whose success count equals its total goes
                // to copying; this also matches when both counts are zero.
                downloadManager.startCopyFile(requestId)
                return
            }
            // Failed task exist
            if (downloadStatus.failedCount != 0) {
                // Only the first failed task decides the reported error; if it is null, abortError
                // is null and that null is reported.
                val firstFailedTask = downloadStatus.firstFailedTask
                val abortError = firstFailedTask?.let { task ->
                    val errorCode = with(repository) {
                        fileDownloaderRepository.getReason(task.statusCode)
                    }
                    val requestInfo = downloadRequest.downloadRequestEntity
                    ErrorInfo(requestUrl = task.url, contentId = requestInfo.contentId).let { errorInfo ->
                        when {
                            // A non-negative status code yields a file failure with 0. Negative
                            // codes are mapped by the router, where 1001 and 1002 become offline
                            // and timeout network errors, and anything else becomes a file failure
                            // with 1.
                            task.statusCode >= 0 -> {
                                // Aborted due to unknown download task error
                                FileDownloadFailure(errorCode, errorInfo, 0)
                            }
                            errorCode == 1001 -> {
                                // Aborted due to no internet
                                NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, errorInfo = errorInfo)
                            }
                            errorCode == 1002 -> {
                                // Aborted due to network timeout
                                NetworkFailure(NetworkErrorKind.NETWORK_TIMEOUT, errorInfo = errorInfo)
                            }
                            else -> {
                                // Aborted due to unknown error
                                FileDownloadFailure(errorCode, errorInfo, 1)
                            }
                        }
                    }
                }
                // Aborted tasks are updated before the result is reported.
                repository.liskovDownloadManager.updateAbortedTasks(downloadRequest)
                // Report the final error
                repository.liskovDownloadManager.handleDownloadResult(requestId, abortError)
                return
            }
            // Download request waiting for WIFI
            if (downloadStatus.isWaitingForWifi(downloadRequest, repository.deviceStateRepository)) {
                repository.liskovDownloadManager.updateDownloadState(requestId, DownloadReason.PAUSED_WAITING_FOR_WIFI)
                return
            }
            // All active tasks paused
            if (downloadStatus.pausedCount == downloadStatus.activeCount) {
                // Passes a null reason; this also matches when the paused and active counts are
                // both zero.
                repository.liskovDownloadManager.updateDownloadState(requestId, null)
                return
            }
            // Download request paused
            if (downloadRequestEntity.state == DownloadState.PAUSED && downloadStatus.runningCount != 0) {
                // Compares against the state snapshot read at the start, not a freshly queried
                // state.
                repository.liskovDownloadManager.finalizeDownload(requestId)
                return
            }
            // Cancel a hung download
            if (downloadManager.shouldCleanupStuckDownload(downloadRequest, false)) {
                logger?.info(null, "[$requestId] HUNG - downloading - cancel")
                repository.liskovDownloadManager.cancelDownload(requestId)
                // Runs after the cancel, handing the same request back to the tracker with false.
                repository.liskovDownloadManager.downloadTracker.processDownloadTask(downloadRequest, false)
            }
        } catch (e: SQLiteException) {
            logger?.error(e, "Failed to execute db operation")
            // Only SQLite errors are converted; other exceptions pass through unchanged.
            throw DownloadException(ErrorCode2.OPERATION_ERROR, e)
        }
    }
}
