/*
 * The offline request queue as the offline network worker reads and updates it: the app
 * database's offline_network_requests (read and cleared through app.content3.QueryAction's kinds
 * 8 and 7) and the time of the worker's last run.
 */
package app.batch

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.content3.QueryAction
import app.flow.collect.SharedPrefsHelper
import app.offline.OfflineNetworkRequest

class SyncRepository(private val database: RoomDatabase, private val preferences: SharedPrefsHelper) {
    /** The requests waiting to be sent, highest priority first, then oldest first. */
    suspend fun getPendingRequests(): List<OfflineNetworkRequest> = requestsIn("pending")

    suspend fun getFailedRequests(): List<OfflineNetworkRequest> = requestsIn("failed")

    suspend fun deleteRequestsByStatus(status: String) {
        performSuspending(database, false, true, QueryAction(status, 7))
    }

    fun updateLastSyncTime(time: Long) = preferences.putLong(time, LAST_SYNC_TIME)

    /**
     * Sets the request's status and the error and response code of its last attempt; with
     * [incrementRetry] the attempt is counted and its time kept.
     */
    suspend fun updateRequestStatus(
        requestId: Long,
        status: String,
        errorMessage: String? = null,
        incrementRetry: Boolean,
        statusCode: Int? = null,
    ) {
        performSuspending(database, false, true) { connection ->
            connection.prepare(
                "UPDATE offline_network_requests SET status = ?, errorMessage = ?, responseCode = ?, attemptCount = attemptCount + ?, " +
                    "lastAttemptTime = CASE WHEN ? = 1 THEN ? ELSE lastAttemptTime END WHERE id = ?",
            ).use { statement ->
                val attempt = if (incrementRetry) 1L else 0L
                statement.bindText(1, status)
                if (errorMessage == null) statement.bindNull(2) else statement.bindText(2, errorMessage)
                if (statusCode == null) statement.bindNull(3) else statement.bindLong(3, statusCode.toLong())
                statement.bindLong(4, attempt)
                statement.bindLong(5, attempt)
                statement.bindLong(6, System.currentTimeMillis())
                statement.bindLong(7, requestId)
                statement.step()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun requestsIn(status: String): List<OfflineNetworkRequest> =
        performSuspending(database, true, false, QueryAction(status, 8)) as List<OfflineNetworkRequest>

    private companion object {
        const val LAST_SYNC_TIME = "offline_network_last_sync_time"
    }
}
