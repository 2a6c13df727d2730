/*
 * Wraps the given items in an AutoplayBatchJob and runs it as a transaction on the history DAO
 * taken from the task handler.
 */
package app.episode.sync

import app.content3.HistoryDao
import app.teaser.state.AutoplayBatchJob
import app.tasks6.AppTaskHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Runs an [AutoplayBatchJob] over the given items on the history database.
 */
class QueueSender(
    private val holder: AppTaskHandler,
    private val items: List<Any>,
    private val kind: Int
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val select = holder.secondary as HistoryDao
        // Kind 0 passes 1 to the job; every other kind, negatives included, passes 2.
        val sync = if (kind == 0) {
            AutoplayBatchJob(items, null, 1)
        } else {
            AutoplayBatchJob(items, null, 2)
        }
        select.runInTransaction(sync)
    }
}
