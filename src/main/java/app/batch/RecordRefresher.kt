package app.batch

import kotlinx.serialization.json.Json
import offline.OfflineRequestDao

public class RecordRefresher(
    private val dao: OfflineRequestDao,
    json: Json,
    config: RetryConfig,
) : SyncRepository {

    /**
     * Updates the stored request with the given status, error details and attempt count.
     * Does nothing if no request with [id] is stored.
     */
    override suspend fun syncPending(
        id: Int,
        status: String,
        lastError: String?,
        httpStatus: Int?,
        incrementAttempts: Boolean,
    ) {
        val current = dao.getRequest(id) ?: return

        val nowAt = System.currentTimeMillis()
        // Without incrementAttempts the count is kept, e.g. 2 stays 2; with it, 2 becomes 3.
        val nextAttempts = if (incrementAttempts) current.attempts + 1 else current.attempts
        val updated =
            current.copy(
                status = status,
                updatedAt = nowAt,
                attempts = nextAttempts,
                lastError = lastError,
                httpStatus = httpStatus,
            )
        // Writes the whole copied row back; fields not named in the copy keep their stored values.
        dao.insertRequest(updated)
    }
}
