/*
 * Runs one of two read-only queries on the listened-status database for a single content id,
 * choosing the query block by caseId: 0 uses block 11 and every other value uses block 12.
 */
package app.content.status

import app.content.cache.ListenedStatusQueryBlock
import com.google.android.gms.internal.measurement.k4_2

class ListenedStatusWriter(
    private val repository: ListenedStatusRepository,
    private val contentId: String,
    private val caseId: Int
) {
    suspend fun run(): Any? {
        // Both cases run a read-only query outside a transaction.
        return when (caseId) {
            0 -> {
                k4_2.G(
                    repository.listenedStatusDao.database,
                    true,
                    false,
                    ListenedStatusQueryBlock(contentId, 11)
                )
            }
            else -> {
                // Any caseId other than 0, negatives included, takes this branch.
                k4_2.G(
                    repository.listenedStatusDao.database,
                    true,
                    false,
                    ListenedStatusQueryBlock(contentId, 12)
                )
            }
        }
    }
}
