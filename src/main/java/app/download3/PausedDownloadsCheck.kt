/*
 * Re-checks one paused download request and decides whether to leave it paused, close it out, or
 * cancel it. invoke picks either the start-pause check or the update-pause check. Each check first
 * asks the download manager whether the request may be in the matching paused state. It then
 * counts the request's tasks by their status in tasksStatuses (and, when the MW3864 flag is on, by
 * the system download manager state) and acts on those counts. All counters are local to one call;
 * the class keeps only its constructor inputs.
 */
package app.download3

import app.download.FileDownloadStatus
import app.download4.DownloadRequestInfo
import app.logging.SystemClockElapsedRealtime
import app.task2.DownloadState

/**
 * tasksStatuses is keyed by download task id; a task whose id is missing gets a null status.
 */
class PausedDownloadsCheck(
    private val checkType: Int,
    private val requestInfo: DownloadRequestInfo,
    private val tasksStatuses: Map<Long, FileDownloadStatus>,
    private val prefetchDownloader: PrefetchDownloader
) {
    suspend operator fun invoke() {
        // A checkType of 0 selects the start check; any other value, including negatives, selects
        // the update check.
        when (checkType) {
            0 -> checkPausedStart()
            else -> checkPausedUpdate()
        }
    }

    private suspend fun checkPausedStart() {
        val downloadManager = prefetchDownloader.downloadManager
        val requestId = requestInfo.downloadRequestEntity.entityId
        val state = requestInfo.downloadRequestEntity.state
        // If the manager rejects PAUSED for this request, the check only logs and returns, with no
        // counting and no action.
        if (!downloadManager.isStateAllowed(requestId, DownloadState.PAUSED)) {
            SystemClockElapsedRealtime.log("Download request $requestId has been proceed in [${state.value}, queue skipped.]")
            return
        }

        // queueLogger may be null; every log call below uses ?. so logging is then skipped
        // silently.
        val queueLogger = prefetchDownloader.logger.loggerFor(requestId)
        var completedTasks = 0
        var tasksTerminal = 0 // terminal states
        var totalTasks = 0
        var invalidState = false

        // The flag chooses the counting loop and also gates every action on the still-paused path;
        // without it that path does nothing.
        val mw3864Enabled = downloadManager.isMawe3864Enabled()
        if (mw3864Enabled) {
            // A file request with no task is skipped entirely, so it adds to none of the counters,
            // totalTasks included.
            requestInfo.fileDownloads.forEach { fileDownloadRequest ->
                fileDownloadRequest.fileDownloadTask?.also { task ->
                    val taskId = task.downloadTaskId
                    val defaultDMState = task.androidDownloadManagerState
                    val taskStatus = tasksStatuses[taskId]?.status
                    // Only the first matching branch runs. A task with status 2 counts as
                    // completed even if its system state is terminal. The invalid branch is
                    // reached only when neither side is terminal, and it sets a flag rather than a
                    // counter.
                    when {
                        taskStatus == 2 -> completedTasks++
                        // Task status is already a terminal state.
                        downloadManager.cleanupStates.contains(taskStatus) -> tasksTerminal++
                        // The system download manager reports a terminal state.
                        downloadManager.cleanupStates.contains(defaultDMState) -> {
                            tasksTerminal++
                            queueLogger?.log(
                                tag = null,
                                message = "[$requestId] MW3864 - paused - terminal state - ($taskId, $defaultDMState)"
                            )
                        }
                        // Either side reports an invalid state.
                        (taskStatus != null && taskStatus == -1) || defaultDMState == -1 -> {
                            queueLogger?.log(
                                tag = null,
                                message = "[$requestId] MW3864 - paused - invalid state - ($taskId, $taskStatus, $defaultDMState)"
                            )
                            invalidState = true
                        }
                    }
                    // totalTasks grows for every task, whichever branch matched or if none did.
                    totalTasks++
                }
            }
        } else {
            // Without the flag, only the status from tasksStatuses is consulted; the system
            // download manager state and the invalid check are ignored.
            requestInfo.fileDownloads.forEach { fileDownloadRequest ->
                fileDownloadRequest.fileDownloadTask?.also { task ->
                    val taskId = task.downloadTaskId
                    val taskStatus = tasksStatuses[taskId]?.status
                    when {
                        taskStatus == 2 -> completedTasks++
                        // Task status is already a terminal state.
                        downloadManager.cleanupStates.contains(taskStatus) -> tasksTerminal++
                    }
                    totalTasks++
                }
            }
        }

        // Any completed task, or all tasks terminal, finalizes the request. Example: three tasks
        // with no completions and two terminal give 0 and 2 versus 3, so the request stays paused.
        // With no tasks at all, 0 equals 0 and the request is finalized.
        if (completedTasks == 0 && tasksTerminal != totalTasks) {
            if (mw3864Enabled) {
                queueLogger?.log(
                    tag = null,
                    message = "[$requestId] paused r:$completedTasks, t:$tasksTerminal, c:$totalTasks"
                )
                // Lists the tracked status of each task whose system state is in
                // exceedLimitStates, joined with the default ", " separator. A task without a
                // tracked status shows as an empty entry.
                val defaultDmStats = requestInfo.fileDownloads
                    .filter { it.fileDownloadTask != null }
                    .filter { downloadManager.exceedLimitStates.contains(it.fileDownloadTask?.androidDownloadManagerState) }
                    .map { it.fileDownloadTask?.let { task -> tasksStatuses[task.downloadTaskId]?.status ?: "" } ?: -1 }
                    .joinToString()
                // Uses the same two filters as the stats list, so the ids line up with the
                // statuses by position.
                val defaultDmIds = requestInfo.fileDownloads.filter { it.fileDownloadTask != null }
                    .filter { downloadManager.exceedLimitStates.contains(it.fileDownloadTask?.androidDownloadManagerState) }
                    .map { it.fileDownloadTask?.downloadTaskId }
                    .joinToString()
                queueLogger?.log(
                    tag = null,
                    message = "[$requestId] still paused, adm_stats: $defaultDmStats | $defaultDmIds"
                )
                // An invalid state cancels at once, without asking shouldCleanupStuckDownload.
                if (invalidState) {
                    queueLogger?.log(
                        tag = null,
                        message = "[$requestId] MW3864 - paused - cancel"
                    )
                    downloadManager.cancelDownload(requestId)
                } else {
                    // Otherwise the request is cancelled only when the manager judges it stuck. If
                    // it is not, nothing happens and the request stays paused.
                    if (downloadManager.shouldCleanupStuckDownload(
                            requestInfo,
                            isStuckAndShouldCancel = false
                        )
                    ) {
                        queueLogger?.log(tag = null, message = "HUNG - paused - cancel")
                        downloadManager.cancelDownload(requestId)
                        // After the cancel, the tracker is given the request with false; the
                        // update check passes true here.
                        downloadManager.downloadTracker.processDownloadTask(requestInfo, false)
                    }
                }
            }
        } else {
            // Reached when something completed or every task is terminal, including the empty
            // case.
            downloadManager.finalizeDownload(requestId)
        }
    }

    /**
     * Checks a request that was paused while updating.
     */
    private suspend fun checkPausedUpdate() {
        val downloadManager = prefetchDownloader.downloadManager
        val requestId = requestInfo.downloadRequestEntity.entityId
        val state = requestInfo.downloadRequestEntity.state
        // Same guard as the start check, but against UPDATE_PAUSED.
        if (!downloadManager.isStateAllowed(requestId, DownloadState.UPDATE_PAUSED)) {
            SystemClockElapsedRealtime.log("Download request $requestId has been proceed in [${state.value}, queue skipped.]")
            return
        }
        val queueLogger = prefetchDownloader.logger.loggerFor(requestId)
        var completedTasks = 0
        var tasksTerminal = 0 // terminal states
        var totalTasks = 0
        var invalidState = false

        val mw3864Enabled = downloadManager.isMawe3864Enabled()
        if (mw3864Enabled) {
            // Task-less requests are filtered out before the loop, which has the same effect as
            // the start check's skip.
            requestInfo.fileDownloads
                .filter { it.fileDownloadTask != null }
                .forEach { fileDownloadRequest ->
                    fileDownloadRequest.fileDownloadTask?.also { task ->
                        val taskId = task.downloadTaskId
                        val defaultDMState = task.androidDownloadManagerState
                        val taskStatus = tasksStatuses[taskId]?.status
                        when {
                            taskStatus == 2 -> completedTasks++
                            // Task status is already a terminal state.
                            downloadManager.cleanupStates.contains(taskStatus) -> tasksTerminal++
                            // The system download manager reports a terminal state.
                            downloadManager.cleanupStates.contains(defaultDMState) -> {
                                tasksTerminal++
                                queueLogger?.log(
                                    tag = null,
                                    message = "[$requestId] MW3864 - update paused - terminal state - ($taskId, $defaultDMState)"
                                )
                            }
                            // Either side reports an invalid state.
                            (taskStatus != null && taskStatus == -1) || defaultDMState == -1 -> {
                                queueLogger?.log(
                                    tag = null,
                                    message = "[$requestId] MW3864 - update paused - invalid state - ($taskId, $taskStatus, $defaultDMState)"
                                )
                                invalidState = true
                            }
                        }
                        totalTasks++
                    }
                }
        } else {
            // Unlike the start check, without the flag only tasks whose system state is in
            // exceedLimitStates are counted. If none match, totalTasks stays 0, the test below
            // falls through, and handleCancelled runs.
            requestInfo.fileDownloads
                .filter { it.fileDownloadTask != null }
                .filter { downloadManager.exceedLimitStates.contains(it.fileDownloadTask?.androidDownloadManagerState) }
                .forEach { fileDownloadRequest ->
                    fileDownloadRequest.fileDownloadTask?.also { task ->
                        val taskId = task.downloadTaskId
                        val taskStatus = tasksStatuses[taskId]?.status
                        when {
                            taskStatus == 2 -> completedTasks++
                            // Task status is already a terminal state.
                            downloadManager.cleanupStates.contains(taskStatus) -> tasksTerminal++
                        }
                        totalTasks++
                    }
                }
        }

        // The same test as the start check, but the outcome is handleCancelled instead of
        // finalizeDownload. Example: two counted tasks, one with status 2, gives completedTasks 1,
        // so handleCancelled runs.
        if (completedTasks == 0 && tasksTerminal != totalTasks) {
            if (mw3864Enabled) {
                queueLogger?.log(
                    tag = null,
                    message = "[$requestId] update paused r:$completedTasks, t:$tasksTerminal, c:$totalTasks"
                )
                val defaultDmStats = requestInfo.fileDownloads
                    .filter { it.fileDownloadTask != null }
                    .filter { downloadManager.exceedLimitStates.contains(it.fileDownloadTask?.androidDownloadManagerState) }
                    .map { it.fileDownloadTask?.let { task -> tasksStatuses[task.downloadTaskId]?.status ?: "" } ?: -1 }
                    .joinToString()
                val defaultDmIds = requestInfo.fileDownloads
                    .filter { it.fileDownloadTask != null }
                    .filter { downloadManager.exceedLimitStates.contains(it.fileDownloadTask?.androidDownloadManagerState) }
                    .map { it.fileDownloadTask?.downloadTaskId }
                    .joinToString()
                queueLogger?.log(
                    tag = null,
                    message = "[$requestId] update still paused, adm_stats: $defaultDmStats | $defaultDmIds"
                )
                if (invalidState) {
                    queueLogger?.log(
                        tag = null,
                        message = "[$requestId] MW3864 - update paused - cancel"
                    )
                    // On an invalid state the update check calls enforceDownloadQuota with
                    // rootDirectory = false instead of cancelDownload.
                    downloadManager.enforceDownloadQuota(requestId, rootDirectory = false)
                } else {
                    if (downloadManager.shouldCleanupStuckDownload(
                            requestInfo,
                            isStuckAndShouldCancel = false
                        )
                    ) {
                        queueLogger?.log(
                            tag = null,
                            message = "[$requestId] HUNG - update paused - cancel"
                        )
                        // A stuck update-paused request goes through enforceDownloadQuota and then
                        // the tracker with true.
                        downloadManager.enforceDownloadQuota(requestId, rootDirectory = false)
                        downloadManager.downloadTracker.processDownloadTask(requestInfo, true)
                    }
                }
            }
        } else {
            // Reached when something completed, every counted task is terminal, or no task was
            // counted.
            downloadManager.handleCancelled(requestId)
        }
    }
}
