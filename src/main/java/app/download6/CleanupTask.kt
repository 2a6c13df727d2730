/*
 * Sets the state of the request identified by delayMillis to CLEANUP_UPDATE and, when
 * withReschedule is set, also runs an update action stamped with the current time.
 */
package app.download6

import app.content3.SqlUpdateAction
import app.download.db.DownloadDao
import app.task2.DownloadState

internal class CleanupTask(
    private val manager: DownloadManager2,
    private val delayMillis: Long,
    private val withReschedule: Boolean,
    private val dao: DownloadDao
) {
    suspend fun execute() {
        manager.setDownloadState(
            delayMillis, DownloadState.CLEANUP_UPDATE
        )
        // Without rescheduling, only the state change happens and no transaction runs.
        if (withReschedule) {
            val currentTimeMillis = System.currentTimeMillis()
            dao.db.performTransaction(false, true, SqlUpdateAction(5, currentTimeMillis, delayMillis))
        }
    }
}
