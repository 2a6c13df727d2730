/*
 * Writes one history record for an account and collection through a HistoryRepository, and is
 * itself a suspend function taking the repository. invoke first passes the repository database and
 * an ActionFunction to k4_2.G. If that returns true, it passes a TimestampUpdate carrying the
 * current time. Otherwise it saves a new HistoryEntity marked "SYNCED". runSync hands an
 * equivalent task to the repository's runInTransaction.
 */
package app.sync

import app.content.cache.HistoryEntity
import feature.foryou.topics.ActionFunction
import app.audio.track.HistoryRepository
import app.sync.model.AudioListenStatusHistory
import app.text.nonBlankUrlOrNull
import app.update.TimestampUpdate
import com.google.android.gms.internal.measurement.k4_2

class SyncTask(
    private val accountId: String,
    private val collectionId: String,
    private val parentId: String,
    private val remoteId: String,
    private val flagged: Boolean,
    private val tag: String
) : suspend (HistoryRepository) -> Unit {

    private fun getAudioListenStatusHistory(now: Long): AudioListenStatusHistory {
        return AudioListenStatusHistory(
            now,
            accountId,
            collectionId,
            parentId,
            remoteId,
            tag,
            flagged
        )
    }

    override suspend fun invoke(
        historyRepository: HistoryRepository
    ) {
        // This Boolean alone picks the branch: true leads to a timestamp-only update and false to
        // inserting a new entity.
        val localHasItems =
            k4_2.G(
                historyRepository.database,
                true,
                false,
                ActionFunction(accountId, collectionId, 12)
            )

        if (localHasItems) {
            val now = System.currentTimeMillis()
            k4_2.G(
                historyRepository.database,
                false,
                true,
                TimestampUpdate(now, accountId, collectionId)
            )
        } else {
            val now = System.currentTimeMillis()
            getAudioListenStatusHistory(now)

            // Every inserted row gets the same three nulls, the same true/false pair and the
            // "SYNCED" status. Only the constructor values and the clock reading vary between
            // rows.
            val localItem = HistoryEntity(
                accountId,
                collectionId,
                parentId,
                flagged,
                null,
                null,
                null,
                remoteId,
                true,
                false,
                now,
                "SYNCED",
                nonBlankUrlOrNull(tag)
            )
            historyRepository.saveItem(localItem)
        }
    }

    suspend fun runSync(
        historySync: HistorySync
    ) {
        // A new SyncTask with the same six values becomes the transaction body. Its invoke then
        // runs with whatever repository runInTransaction supplies to it.
        historySync.historyRepository.runInTransaction(
            SyncTask(
                accountId = accountId,
                collectionId = collectionId,
                parentId = parentId,
                remoteId = remoteId,
                flagged = flagged,
                tag = tag
            )
        )
    }
}
