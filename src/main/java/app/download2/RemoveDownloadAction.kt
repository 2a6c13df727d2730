/*
 * Removes a download request, along with its files, tasks and rows. Nothing happens if the request
 * row is already gone. The repository task is removed first. A BackgroundTaskRunner then yields
 * file URLs, and the matching task rows drive deletion of local files, removal of task ids from
 * taskSink, and deletion of those rows. Next, stored file ids not tracked by the request are
 * removed through MultiTaskLambda. The last step is the k4_2.G call on the database.
 * SQLiteException from any step becomes a DownloadException.
 */
package app.download2

import android.database.sqlite.SQLiteException
import app.background.jobs.MultiTaskLambda
import app.background3.BackgroundTaskRunner
import app.dispatch3.LongKeyActionFunction
import app.download3.DownloadRequestInfo
import app.error.ErrorCode
import com.google.android.gms.internal.measurement.k4_2
import downloaderror.DownloadException
import kotlinx.coroutines.withContext
import logging.Logger3

class RemoveDownloadAction(
    private val request: DownloadRequestInfo,
    private val env: ComponentProvider
) {

    suspend fun execute() {
        val downloadRequestId = request.downloadRequestEntity.id
        val downloadDao = env.daoHolder.downloadDao()

        // This is the only early exit; when it is taken, no TO_REMOVE log is written and nothing
        // is removed.
        if (downloadDao.getRequest(downloadRequestId) == null) {
            Logger3.d("Request ignored. Download has been removed from db.")
            return
        }

        val typeSpecificLogger = env.downloadLogger.forId(downloadRequestId)
        typeSpecificLogger?.info(info = "[$downloadRequestId] task TO_REMOVE")

        try {
            env.downloadRepository.removeTask(
                downloadRequestId,
                request.downloadRequestEntity.contentId,
                request.downloadRequestEntity.type
            )

            val downloadRepository = env.downloadRepository
            val contentId = request.downloadRequestEntity.contentId

            // Collects the path of each file download's task, skipping file downloads with no task
            // or no path.
            val trackedFileIds = request.fileDownloads.mapNotNull { it.fileDownloadTask?.path }
            val fileIdsAll = downloadRepository.repositoryKey(contentId)
            val decodedFileIds = env.taskIdCodec.decode(fileIdsAll)
            // Stored ids not used by this request's file downloads; none when it tracks no files
            val fileIds = if (trackedFileIds.isNotEmpty()) {
                // List minus set keeps order: decoded [a, b, c] with tracked [b] gives [a, c].
                decodedFileIds - trackedFileIds.toSet()
            } else {
                emptyList()
            }

            val backgroundTaskRunner = BackgroundTaskRunner(request, downloadRepository, null, 25)

            val fileUrlsToRemove = withContext(
                context = downloadRepository.ioDispatcher,
                block = backgroundTaskRunner
            )

            // With no URLs, the DAO lookups, file deletion, taskSink removal and row deletion are
            // all skipped.
            if (fileUrlsToRemove.isNotEmpty()) {
                // all local file paths should be removed
                val removeTaskEntities = downloadDao.getTasksByUrls(fileUrlsToRemove)

                val removeFiles = removeTaskEntities.map { it.path }

                if (removeFiles.isNotEmpty()) {
                    withContext(
                        context = env.ioDispatcher,
                        block = MultiTaskLambda(removeFiles, env, null, 26)
                    )
                }

                // -1 is dropped before splitting: for [-1, 5, -3], online gets [5] and offline
                // gets [-3], and the negative ids are passed with true.
                val downloadTaskIds = removeTaskEntities.map { it.downloadTaskId }.filter { it != -1L }

                if (downloadTaskIds.isNotEmpty()) {
                    val offlineTasks = downloadTaskIds.filter { it < 0 }
                    val onlineTasks = downloadTaskIds.filter { it >= 0 }

                    if (onlineTasks.isNotEmpty()) {
                        env.taskSink.removeTasks(onlineTasks, false)
                    }
                    if (offlineTasks.isNotEmpty()) {
                        env.taskSink.removeTasks(offlineTasks, true)
                    }

                    if (downloadRepository.isVerbose()) {
                        typeSpecificLogger?.info(
                            info = "[$downloadRequestId] " +
                                    "task_ids remove: ${downloadTaskIds.joinToString()}"
                        )
                    }
                }

                // The rows are deleted only after their paths and task ids have been read and
                // acted on, because the lookup above depends on these rows.
                downloadDao.deleteTasksByUrls(fileUrlsToRemove)
            }

            // Runs on every path through the try block, including when fileIds is empty.
            withContext(
                context = env.ioDispatcher,
                block = MultiTaskLambda(fileIds, env, null, 26)
            )

            // Runs only after every removal above has finished without throwing.
            k4_2.G(
                downloadDao.database,
                false,
                true,
                LongKeyActionFunction(downloadRequestId, 2)
            )

            typeSpecificLogger?.info(
                info = "[$downloadRequestId] task completed TO_REMOVE"
            )
        } catch (exception: SQLiteException) {
            typeSpecificLogger?.error(exception, "Failed to execute db operation")
            // The SQLiteException is kept as the cause; exceptions of other types escape
            // unwrapped.
            throw DownloadException(
                reason = ErrorCode.OPERATION_ERROR,
                throwable = exception
            )
        }
    }
}
