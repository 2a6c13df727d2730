package app.download.queue

import app.download6.NewDownloadTask

/**
 * Which file tasks of a download request still need to be (re)queued, and which stale tasks are
 * obsolete. Produced by [DownloadQueuePlanner.buildQueuePlan].
 */
data class QueuePlan(
    val obsoleteTaskUrls: List<String>,
    val newDownloadTasks: List<NewDownloadTask>,
)
