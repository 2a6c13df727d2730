/*
 * Moves a request into TO_UPDATE, starts downloads for files that have no download record yet, and
 * enqueues the resulting tasks under the request id. If the state change is refused, it only logs
 * and returns.
 */
package app.download3

import app.download6.NewDownloadTask
import app.task2.DownloadState
import app.download4.DownloadRequestInfo
import kotlinx.coroutines.withContext
import app.logging4.SubscriberRegistry

internal suspend fun processToUpdate(processInfo: DownloadRequestInfo, processor: ActionCallback) {
    // Despite its name, this holds the download manager, which supplies the state change, the
    // dispatcher and the enqueue call.
    val logger = processor.downloadManager
    val downloadId = processInfo.request.id
    val downloadType = processInfo.request.state
    if (!logger.tryUpdateState(downloadId, DownloadState.TO_UPDATE)) {
        SubscriberRegistry.log(
            "Download request $downloadId has been proceed in [${downloadType.label}, queue skipped.]"
        )
        return
    }
    processor.downloadLogger.forRequest(downloadId)?.log(null, "[$downloadId] task TO_UPDATE")
    // Only files without a download record yet, at most five per pass
    val toDownloads = processInfo.files
        .filter { it.download == null }
        .take(5)
        .map {
            val fileSourceUrl = it.file.url
            val fileTargetPath = processor.downloadManager.resolveFilePath(processInfo.request.contentId, fileSourceUrl)
            // The id returned by the router becomes the first field of the new task, and the
            // file's priority flag goes into both the download call and the task.
            val persistedId =
                processor.fileDownloader.download(fileSourceUrl, fileTargetPath, false, it.file.isPriority)
            NewDownloadTask(
                persistedId,
                -1,
                it.file.url,
                processor.downloadManager.resolveFilePath(processInfo.request.contentId, it.file.url),
                it.file.isPriority
            )
        }
    // Enqueueing runs on the manager's dispatcher; the list may be empty when every file already
    // has a record.
    withContext(logger.ioDispatcher) {
        logger.enqueueDownloads(toDownloads, processInfo.request.id)
    }
}
