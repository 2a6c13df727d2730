package app.download.queue

import android.app.DownloadManager
import app.download.FileDownloadStatus
import app.download2.DownloadRouter
import app.download4.DownloadRequestInfo
import app.download6.DownloadLogger
import app.download6.NewDownloadTask
import com.priraro.liskov.core.database.AppDatabase
import java.io.File

/**
 * Computes which file tasks of a download request still need to be (re)queued.
 *
 * Decision rules, using the task's live status when known and its persisted state otherwise:
 *  - no existing task has this URL                                        → queue
 *  - the state is in the download manager's exceedLimitStates             → leave alone
 *  - the state is successful:
 *      * not a zip → leave alone
 *      * is a zip and the file still exists on disk → leave alone
 *      * is a zip and the file is missing → mark the old task obsolete and queue a fresh one
 *  - any other state                                                       → mark the old task obsolete and queue a fresh one
 *
 * Obsolete task URLs are collected in the returned [QueuePlan].
 */
internal class DownloadQueuePlanner(
    private val database: AppDatabase,
    private val fileDownloaderRepository: DownloadRouter,
    private val filePathResolver: QueueGate,
    private val downloadLogger: DownloadLogger,
) {

    /**
     * Builds a [NewDownloadTask] for [fileDownloadSizeInfo], resolving its final on-disk path and
     * enqueuing it with the downloader.
     */
    suspend fun resolveFileTask(
        downloadRequestInfo: DownloadRequestInfo,
        fileDownloadSizeInfo: FileDownloadSizeInfo,
    ): NewDownloadTask {
        val url = fileDownloadSizeInfo.fileDownloadInfo.fileDownloadEntity.url
        val contentId = downloadRequestInfo.downloadRequestEntity.downloadRequestId
        val filePath = filePathResolver.downloadManager.buildFilePath(contentId, url)
        val isHls = fileDownloadSizeInfo.fileDownloadInfo.fileDownloadEntity.isHls

        val downloadTaskId = fileDownloaderRepository.enqueue(
            url = url,
            destination = filePath,
            notificationVisible = true,
            isHls = isHls,
        )

        return NewDownloadTask(
            downloadTaskId = downloadTaskId,
            fileSize = fileDownloadSizeInfo.fileSize,
            url = url,
            filePath = filePath,
            isHls = isHls,
        )
    }

    /**
     * Decides which file tasks still need queueing for [downloadRequestInfo] and returns a [QueuePlan].
     *
     * @param downloadStatuses live per-task status keyed by downloadTaskId; when present it takes
     *   precedence over the task's persisted state.
     */
    suspend fun buildQueuePlan(
        downloadRequestInfo: DownloadRequestInfo,
        fileDownloadSizeInfos: List<FileDownloadSizeInfo>,
        downloadStatuses: Map<Long, FileDownloadStatus>,
    ): QueuePlan {
        val requestId = downloadRequestInfo.downloadRequestEntity.entityId
        val logger = downloadLogger.forRequest(requestId)
        // Duplicate URLs are queried once, and only URLs of the request's own file downloads are
        // looked up.
        val downloadUrls = downloadRequestInfo.fileDownloads.map { it.fileDownloadEntity.url }.distinct()
        // If several stored tasks share a URL, associateBy keeps the last one returned.
        val downloadTasks = database
            .downloadDao()
            .getTasksByUrl(downloadUrls)
            .associateBy { it.url }

        val obsoleteDownloadTaskUrls = mutableListOf<String>()
        val newDownloadTasks = mutableListOf<NewDownloadTask>()
        // Entries whose URL has no stored task skip the checks below and are always queued fresh.
        for (fileDownloadSizeInfo in fileDownloadSizeInfos) {
            val url = fileDownloadSizeInfo.fileDownloadInfo.fileDownloadEntity.url
            val downloadTask = downloadTasks[url]
            if (downloadTask != null) {
                val downloadTaskId = downloadTask.downloadTaskId
                // A live status for the task id wins. Without one, the persisted state is used.
                val taskState = downloadStatuses[downloadTaskId]?.status ?: downloadTask.androidDownloadManagerState
                // There is no else branch. Any state not handled here leaves the when and reaches
                // the re-queue code.
                when (taskState) {
                    in filePathResolver.downloadManager.exceedLimitStates -> {
                        continue
                    }
                    // Success only means done for non-zips. A successful zip whose file is missing
                    // drops out of the when and is re-queued.
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        if (!fileDownloadSizeInfo.fileDownloadInfo.fileDownloadEntity.isZip) {
                            // Already done; nothing more to do.
                            continue
                        }
                        // Only the task's recorded path is checked, not the path a new task would
                        // get.
                        if (File(downloadTask.path).exists()) {
                            // Zip still on disk; treat as complete.
                            continue
                        }
                    }
                }
                // Invalid task (finished zip with missing file, or any other state) → re-queue.
                obsoleteDownloadTaskUrls.add(url)
                // The obsolete URL is only recorded in the plan here. Removing the old task is
                // left to the caller.
                logger?.log(
                    null,
                    "[$requestId] remove obsolete invalid task [" + downloadTaskId + "]: " + url,
                )
            }
            // Planning has a side effect: each call enqueues a real download and gets a task id
            // before the plan is returned.
            newDownloadTasks.add(resolveFileTask(downloadRequestInfo, fileDownloadSizeInfo))
        }

        logger?.log(
            null,
            "[$requestId] queueing ${newDownloadTasks.size} file tasks",
        )
        return QueuePlan(
            obsoleteTaskUrls = obsoleteDownloadTaskUrls,
            newDownloadTasks = newDownloadTasks,
        )
    }
}
