/*
 * Saves a list for AudioPlaylistRepository in one of three ways chosen by caseIndex: cases 0 and 1
 * run a block inside a database transaction, and any other value calls saveAll on the DAO
 * directly; every path returns Unit.
 */
package app.playlist.sync

import app.database.DatabaseTransactions
import app.transactions.TransactionBlock

class SaveListCoroutine(
    private val tracker: AudioPlaylistRepository,
    private val items: List<*>,
    private val caseIndex: Int,
) {

    suspend operator fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                DatabaseTransactions.withTransaction(tracker.appDatabase, TransactionBlock(items, tracker, 25))
                return Unit
            }
            1 -> {
                DatabaseTransactions.withTransaction(tracker.appDatabase, ListUpdateBlock(tracker, items))
                return Unit
            }

            else -> {
                tracker.audioPlaylistDao.saveAll(items)
                return Unit
            }
        }
    }
}
