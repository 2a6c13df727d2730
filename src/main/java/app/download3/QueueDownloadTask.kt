/*
 * Starts or resumes the file tasks of a download request on the injected IO dispatcher. The choice
 * depends on the request entity's state: a request already in DOWNLOADING has its tasks resumed,
 * and any other state has them started fresh. Both paths receive the caller's status map. A log
 * line is written after either call returns.
 */
package app.download3

import app.download2.DownloadRouter
import app.download2.FileCopier
import app.download4.DownloadRequestInfo
import app.download6.DownloadLogger
import app.download6.DownloadManager2
import app.network9.DownloadStatus
import app.task2.DownloadState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Class that provide a task to download files;
 */
class QueueDownloadTask(
    private val ioDispatcher: CoroutineDispatcher,
    private val liskovDownloadManager: DownloadManager2,
    private val fileDownloaderRepository: DownloadRouter,
    private val fileCacheRepository: FileCopier,
    private val downloadLogger: DownloadLogger,
    val mode: Int
) : TaskComputer {

    override suspend fun download(downloadRequest: DownloadRequestInfo, downloadStatusCache: Map<Int, DownloadStatus>) {
        // Start Download Task
        withContext(ioDispatcher) {
            val downloadRequestEntity = downloadRequest.downloadRequestEntity
            val oldState = downloadRequestEntity.state
            // The state comes from the entity snapshot carried by the request, not from a fresh
            // database read.
            if (oldState == DownloadState.DOWNLOADING) {
                liskovDownloadManager.resumeTasks(downloadRequest, downloadStatusCache)
            } else {
                liskovDownloadManager.startTasks(downloadRequest, downloadStatusCache)
            }
            // Runs only after resumeTasks or startTasks returns without throwing; the logger
            // lookup may return null, in which case nothing is logged.
            downloadLogger.forRequest(downloadRequestEntity.id)?.log(null, "[${downloadRequestEntity.id}] start task and change state to DOWNLOADING")
        }
    }
}
