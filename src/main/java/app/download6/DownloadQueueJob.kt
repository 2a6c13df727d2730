/*
 * Moves one download into the queue through the DAO in a set order. It fetches requests by type,
 * removes files for the given requests, and runs two transactional updates keyed by downloadId,
 * one of them stamped with the current time. The download is marked QUEUED only after both
 * updates.
 */
package app.download6

import app.download.db.DownloadDao
import app.task2.DownloadState
import app.bootstrap.AppUtils
import app.metric.query.MetricsQueryAction
import app.content3.SqlUpdateAction
import java.util.ArrayList

internal class DownloadQueueJob(
    private val downloader: DownloadDao,
    private val type: List<String>,
    private val state: ArrayList<DownloadRequest>,
    private val downloadId: Long,
    private val queueManager: DownloadManager2
) {
    suspend fun run() {
        downloader.getRequestsByState(type)
        downloader.removeFiles(state)

        val now = System.currentTimeMillis()
        AppUtils.performTransaction(downloader.db, false, true, SqlUpdateAction(7, now, downloadId))
        AppUtils.performTransaction(downloader.db, false, true, MetricsQueryAction(downloadId, 21))
        // The status change comes last, so QUEUED is written only after both transactions have
        // run.
        downloader.updateRequestStatus(downloadId, DownloadState.QUEUED)
    }
}
