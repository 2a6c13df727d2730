/*
 * Moves a request into UNZIPPING and, for EDITION_ZIP requests only, acts on the unzip task stored
 * in the download manager. A missing or canceled task goes to onUnzipCanceled, and a failed one
 * rethrows its error. A successful one has its files applied, temporary downloads deleted, its
 * size growth stored and the unzip completed. SQLite errors are wrapped in a DownloadException.
 */
package app.download3

import android.database.sqlite.SQLiteException
import downloaderror.DownloadException
import app.task2.DownloadState
import app.task2.EditionType
import app.download4.DownloadRequestInfo
import errorcode.DatabaseErrorCode
import errorcode.UnzipErrorCode
import kotlinx.coroutines.withContext
import app.logging4.SubscriberRegistry
import unzip.EditionState
import unzip.EditionTask

internal suspend fun processUnzip(processInfo: DownloadRequestInfo, processor: SuspendTask) {
    val downloadId = processInfo.request.id
    val downloadType = processInfo.request.state
    val logger = processor.downloadManager
    if (!logger.tryUpdateState(downloadId, DownloadState.UNZIPPING)) {
        SubscriberRegistry.log(
            "Download request $downloadId has been proceed in [${downloadType.label}, queue skipped.]"
        )
        return
    }
    val editionLogger = processor.downloadLogger.forRequest(downloadId)
    editionLogger?.info(null, "[$downloadId] task UNZIPPING")
    try {
        // Other types return right after the state change, with nothing further done.
        if (processInfo.request.type != EditionType.EDITION_ZIP) {
            return
        }

        val unzipTaskNullable: EditionTask? = processor.downloadManager.unzipTasks[downloadId]
        // A missing task is handled the same as a canceled one.
        val isTaskCanceled: Boolean = unzipTaskNullable == null || unzipTaskNullable.state == EditionState.CANCELED
        if (isTaskCanceled) {
            processor.downloadManager.onUnzipCanceled(processInfo)
            return
        }

        val endXhitTask: Boolean = (unzipTaskNullable?.state == EditionState.FAILED)
        if (endXhitTask) {
            editionLogger?.error(unzipTaskNullable?.error, "Unzip for request [$downloadId] is failed")
            // The task's own error is rethrown if present; otherwise a generic UNZIP_ERROR is
            // raised.
            throw unzipTaskNullable?.error ?: DownloadException(UnzipErrorCode.UNZIP_ERROR)
        }

        val unzipTaskSuccessful: Boolean = (unzipTaskNullable?.state == EditionState.SUCCESS)
        // Any state other than SUCCESS returns and leaves the request in UNZIPPING.
        if (!unzipTaskSuccessful) {
            return
        }
        // The null case already returned above, so the task is known to be non-null here.
        val unzipPath = unzipTaskNullable.files
        processor.applyUnzippedFiles(processInfo, unzipPath)

        // Only temporary files that have a local download path are deleted; the rest are skipped.
        val paths = processInfo.files
            .filter { it.file.isTemporary }
            .mapNotNull { it.download?.localPath }
        withContext(processor.ioDispatcher) {
            processor.cleanUpFiles(paths)
        }
        // The stored value is the size growth; sizeBefore 100 and sizeAfter 150 give 50.
        processor.appDatabase.editionDao()
            .updateUnzippedSize(unzipTaskNullable.sizeAfter - unzipTaskNullable.sizeBefore, downloadId)
        processor.downloadManager.completeUnzip(downloadId)
    } catch (e: SQLiteException) {
        editionLogger?.error(e, "[$downloadId] Failed to execute db operation")
        throw DownloadException(DatabaseErrorCode.OPERATION_ERROR, e)
    }
}
