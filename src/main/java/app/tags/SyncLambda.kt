/*
 * Runs one database action on the repository's topic store, chosen by variant, and returns its
 * result.
 */
package app.tags

import androidx.room.util.performSuspending
import app.cache.ChainFunction
import app.content3.QueryAction

class SyncLambda(
    val repository: ContentSyncRepository,
    val tagId: String,
    val variant: Int,
) {
    /**
     * Variant 0 yields a Long, variant 1 the raw query result. Any other value runs ChainFunction
     * stamped with the current time, with the boolean flags reversed, and returns Unit.
     */
    suspend operator fun invoke(): Any? = when (variant) {
        // a missing count is reported as zero
        0 -> (performSuspending(repository.topicDao.database, true, false,QueryAction(tagId, 20)) as Long?) ?: 0L
        1 -> performSuspending(repository.topicDao.database, true, false,QueryAction(tagId, 19))
        else -> {
            performSuspending(repository.topicDao.database, false, true,ChainFunction(System.currentTimeMillis(), tagId, 4))
            Unit
        }
    }
}
