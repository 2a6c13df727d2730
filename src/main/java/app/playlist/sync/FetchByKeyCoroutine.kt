/*
 * Runs one of three key-based repository operations selected by caseIndex. Case 0 looks up a
 * single entity by key and maps it to a model. Case 1 returns a transaction block's result, while
 * other values run a keyed block in a transaction and return Unit.
 */
package app.playlist.sync

import app.database.DatabaseTransactions
import app.entity.PlaylistTrackEntity
import app.mappers.PlaylistMappers
import app.repository.KeyedRepositoryBlock
import app.transactions.TransactionBlock

class FetchByKeyCoroutine(
    private val tracker: AudioPlaylistRepository,
    private val key: String,
    private val caseIndex: Int,
) {

    suspend operator fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                // No row for the key gives null, which is returned as is instead of being mapped.
                val e: PlaylistTrackEntity? =
                    tracker.audioPlaylistDao.findByKey(key) as PlaylistTrackEntity?
                return if (e != null) PlaylistMappers.toModel(e) else null
            }
            1 -> {
                return DatabaseTransactions.withTransaction(tracker.appDatabase, TransactionBlock(tracker, key, 26))
            }

            else -> {
                // The transaction's own result is discarded, so the caller always receives Unit
                // from this branch.
                DatabaseTransactions.withTransaction(tracker.appDatabase, KeyedRepositoryBlock(tracker, key))
                return Unit
            }
        }
    }
}
