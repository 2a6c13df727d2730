/*
 * Removes a download request's content from disk, from the downloader and from the database.
 * execute first checks that the request row still exists, cancels the content's downloads, and
 * records stray files in the content folder before anything is deleted. It then deletes child
 * files and their task records, removes the downloader tasks, deletes the stray files and finally
 * calls cleanupDownload. A SQLite failure anywhere after the existence check is reported as a
 * DownloadException with OPERATION_ERROR.
 */
package app.download3

import app.download4.DownloadRequestInfo
import app.media5.RemovalDeps as DownloadProcessor
import app.media5.getLocalChildrenFilePath
import app.error3.ErrorCode2
import app.logging4.SubscriberRegistry
import android.database.sqlite.SQLiteException
import downloaderror.DownloadException
import kotlinx.coroutines.withContext

internal class RemovalWorker(
    private val request: DownloadRequestInfo,
    private val deps: DownloadProcessor
) {

    suspend fun execute() {
        val downloader = deps.downloader
        val liskovDownloadManager = deps.liskovDownloadManager
        val taskId = request.downloadRequestEntity.id
        val downloadDao = deps.appDatabase.downloadRequestDao()
        // Step 1: Verify the request still exists in the DB
        downloadDao.getRequest(taskId) ?: run {
            SubscriberRegistry.logger.log("Request ignored. Download has been removed from db.")
            return
        }

        // Step 2: Cancel the content's downloads
        val taskLogger = deps.downloadLogger.forRequest(taskId)
        taskLogger?.log(null, "[${taskId}] task TO_REMOVE")
        try {
            liskovDownloadManager.cancelContentDownloads(
                requestInfo = request.downloadRequestEntity.id,
                contentId = request.downloadRequestEntity.contentId,
                mediaType = request.downloadRequestEntity.type
            )

            // Identify files for disk cleanup.
            val contentId = request.downloadRequestEntity.contentId
            // Downloads without a task or path are dropped, so only concrete file paths count as
            // known.
            val knownPaths = request.fileDownloads
                .mapNotNull { download -> download.fileDownloadTask?.path }
            // Stray files are the files in the content folder minus the known paths; for example,
            // a folder holding a, b and c with known paths a and b yields c. If no paths are
            // known, nothing counts as stray, so the folder is left alone.
            val rogueFiles = deps.repository.listFilePaths(
                dir = liskovDownloadManager.getContentFolderPath(contentId)
            ).let { existingFiles ->
                if (knownPaths.isNotEmpty()) existingFiles - knownPaths.toSet() else emptyList()
            }

            // Step 3: Remove children files and their tasks
            val children = withContext(liskovDownloadManager.ioDispatcher) {
                request.getLocalChildrenFilePath()
            }
            if (children.isNotEmpty()) {
                val records = downloadDao.getTasksByUrl(children)
                val destinationPaths = records.map { task -> task.path }
                if (destinationPaths.isNotEmpty()) {
                    withContext(deps.ioDispatcher) {
                        deps.repository.deleteFilePaths(destinationPaths)
                    }
                }
                // Records whose handle is -1 are skipped, so they reach neither removeTasks call.
                val libraryHandles = records.map { it.downloadTaskId }.filter { it != -1L }
                if (libraryHandles.isNotEmpty()) {
                    // Negative handles are removed with their files deleted, and non-negative ones
                    // with their files kept; for example, [-5, 3, -1] yields custom [-5] and
                    // system [3].
                    val (customHandles, systemHandles) = libraryHandles.partition { it < 0 }
                    if (systemHandles.isNotEmpty()) {
                        downloader.removeTasks(shmyakTaskUrls = systemHandles, deleteFile = false)
                    }
                    if (customHandles.isNotEmpty()) {
                        downloader.removeTasks(shmyakTaskUrls = customHandles, deleteFile = true)
                    }
                    if (liskovDownloadManager.isMawe3864Enabled()) {
                        taskLogger?.log(null, "[${request.downloadRequestEntity.id}] task_ids remove: ${libraryHandles.joinToString()}")
                    }
                }
                // Child task rows are deleted only after their files and downloader tasks are
                // gone, because the paths and handles above are read from these rows.
                downloadDao.deleteTasksByUrls(children)
            }

            // Step 4: Delete files in the content folder not referenced by the request's downloads
            withContext(deps.ioDispatcher) {
                deps.repository.deleteFilePaths(rogueFiles)
            }

            // Step 5: Cleanup DB records
            deps.cleanupDownload(taskId)
            taskLogger?.log(null, "[${taskId}] task completed TO_REMOVE")
        } catch (e: SQLiteException) {
            taskLogger?.logError(e, "Failed to execute db operation")
            throw DownloadException(ErrorCode2.OPERATION_ERROR, e)
        }
    }
}
