/*
 * Stores the pending files for one download request in a single transaction, then runs a statement
 * with the size limit. The statement comes after the transaction returns, so it is not rolled back
 * with it.
 */
package app.download6

import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import app.download.db.DownloadDao
import app.download.sql.DownloadStatement

final class EnqueueDownloadsJob(
    private val repository: DownloadDao,
    private val downloadRequestId: Long,
    private val pendingItems: ArrayList<Any>,
    private val sizeLimit: Long
) : suspend () -> Unit {
    override suspend fun invoke() {
        performInTransactionSuspending(
            repository.db,
            StoreDownloadFilesJob(repository, downloadRequestId, pendingItems, null)
        )
        // Runs after the stored files are committed, so the statement sees them.
        performSuspending(repository.db, false, true, DownloadStatement(9, sizeLimit, downloadRequestId))
    }

}
