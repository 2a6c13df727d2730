/*
 * Decides what happens to a download request in the QUEUED state in a single invoke call. The call
 * checks the feature flag and a Wi-Fi constraint, then counts the request's file tasks that the
 * status cache or the platform download manager state report as queued. Depending on the counts,
 * it then messages the manager's handler, stops, cleans up a request with no tasks, or cleans up
 * and re-enqueues a request the manager reports as hung. The private fields are working values
 * that invoke sets during its run.
 */
package app.download3

import app.task2.DownloadReason
import app.task2.DownloadState
import app.download6.DownloadLogger
import app.download4.DownloadRequestInfo
import app.logging.AppLogger
import app.util2.DownloadStatus
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey

class QueuedStatusCoroutine(
    private val downloadRequest: DownloadRequestInfo,
    private val owner: QueuedDownloadHandler,
    private val downloadStatusCache: Map<Long, DownloadStatus>
) {
    private var downloadId = 0L
    private var logger: DownloadLogger? = null
    private var queuedCounter = 0
    private var pendingCounter = 0
    private var isWifi = false
    private var constraintActive = false
    private var nothingQueued = false

    suspend operator fun invoke() {
        val requestEntity = downloadRequest.downloadRequestEntity
        downloadId = requestEntity.entityId
        val requestState = requestEntity.state
        val downloadManager = owner.liskovDownloadManager

        if (!downloadManager.isFeatureEnabled(downloadId, DownloadState.QUEUED)) {
            AppLogger.log("Download request $downloadId has been proceed in [${requestState.value}, queue skipped.]")
            return
        }

        logger = owner.downloadLogger.forRequest(downloadId)
        isWifi = requestEntity.networkType == "wifi"

        // This restriction applies only when the AUTO_DOWNLOADS remote flag is on and the
        // request's network type is wifi. In that case, either a lost connection or a non-Wi-Fi
        // connection holds the request back.
        val wifiRestricted = owner.remoteConfigSource.isEnabled(RemoteConfigKey.AUTO_DOWNLOADS) && isWifi &&
                (!owner.networkStateRepository.connectivityStatus.value || !owner.networkStateRepository.isWifiConnected)

        if (wifiRestricted) {
            // The reason is written only when it differs, so repeated runs while waiting leave it
            // unchanged.
            if (requestEntity.reason != DownloadReason.QUEUED_WAITING_FOR_WIFI) {
                downloadManager.updateDownloadState(requestEntity.entityId, DownloadReason.QUEUED_WAITING_FOR_WIFI)
            }
            logger?.log(null, "[$downloadId] waiting NW constraint")
            return
        }

        // The second counting rule below depends on this value, and so does everything after the
        // early return for queued files.
        constraintActive = downloadManager.hasActiveConnection()
        queuedCounter = 0
        pendingCounter = 0

        for (task in downloadRequest.fileDownloads) {
            // Entries without a task are skipped before pendingCounter is incremented, so neither
            // total counts them.
            val fileInfo = task.fileDownloadTask ?: continue
            val cachedStatus = downloadStatusCache[fileInfo.downloadTaskId]?.status
            when {
                // A cached status of 2, or any cached status listed in queuedStatuses, counts the
                // file as queued whatever the connection state.
                cachedStatus == 2 || downloadManager.queuedStatuses.contains(cachedStatus) -> {
                    queuedCounter++
                }
                constraintActive && downloadManager.queuedStatuses.contains(fileInfo.androidDownloadManagerState) -> {
                    queuedCounter++
                    logger?.log(null, "[$downloadId] MW3864 - queued - terminal state - (${fileInfo.androidDownloadManagerState})")
                }
                else -> {}
            }
            pendingCounter++
        }

        // A stored reason, such as the Wi-Fi wait, is cleared once the request gets past the
        // constraint check.
        if (requestEntity.reason != null) {
            downloadManager.updateDownloadState(requestEntity.entityId, null)
        }

        if (queuedCounter != 0) {
            downloadManager.sendHandlerMessage(downloadId)
            return
        }

        if (!constraintActive) {
            return
        }

        logger?.log(null, "[$downloadId] queued t:$pendingCounter, r:$queuedCounter")
        val pendingMessage = queuedPendingMessage(downloadRequest, downloadStatusCache)
        logger?.log(null, pendingMessage)

        // queuedCounter is 0 at this point, because a nonzero count returned above. So this is
        // true exactly when no entry had a task.
        nothingQueued = queuedCounter == 0 && pendingCounter == 0

        if (nothingQueued) {
            downloadManager.cleanupCompletedDownload(downloadId)
            return
        }

        // Only a request that the manager reports as hung is cleaned up and put back on
        // downloadQueue.
        if (!downloadManager.isRequestHung(downloadRequest, false)) {
            return
        }
        logger?.log(null, "HUNG - queued - cancel")
        downloadManager.cleanupCompletedDownload(downloadRequest.downloadRequestEntity.entityId)
        downloadManager.downloadQueue.enqueue(downloadRequest, false)
    }

    // Lists the cached status of every file task (-1 without a task, "" without a cached status) and the task ids
    private fun queuedPendingMessage(
        downloadRequest: DownloadRequestInfo,
        downloadStatusCache: Map<Long, DownloadStatus>
    ): String {
        val requestId = downloadRequest.downloadRequestEntity.entityId
        val statuses = downloadRequest.fileDownloads.map { task ->
            val fileInfo = task.fileDownloadTask
            if (fileInfo != null) {
                downloadStatusCache[fileInfo.downloadTaskId]?.status ?: ""
            } else {
                -1
            }
        }.joinToString()
        // Null task ids print as null. For example, task 11 with cached status 2, task 12 without
        // one, and an entry without a task give "2, , -1 | 11, 12, null".
        val taskIds = downloadRequest.fileDownloads.map { it.fileDownloadTask?.downloadTaskId }.joinToString()
        return "[$requestId] queued pending, adm_stats: $statuses | $taskIds"
    }
}
