/*
 * Casts the handler's secondary store to HistoryDao, builds a SuspendTask from the stored delay
 * and kind, and passes it with that DAO's database to AppUtils.performRead.
 */
package app.episode.sync

import app.bootstrap.AppUtils
import app.content3.HistoryDao
import app.content3.SuspendTask
import app.tasks6.AppTaskHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Runs a [SuspendTask] of the given kind on the history database.
 */
class DelayedPrefetch(
    private val holder: AppTaskHandler,
    private val delayMillis: Long,
    private val kind: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val db = holder.secondary as HistoryDao
        val saveTask = SuspendTask(db, delayMillis, null, kind)
        AppUtils.performRead(db.database, saveTask)
    }
}
