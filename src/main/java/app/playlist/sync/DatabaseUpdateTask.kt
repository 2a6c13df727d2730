/*
 * Picks how a queue update is applied: mode 0 does a full rebuild inside one Room transaction, and
 * any other mode makes a single DAO updateQueue call.
 */
package app.playlist.sync

import androidx.room.withTransaction

/**
 * Mode 0 runs a [QueueUpdateOperation] in a database transaction,
 * any other mode runs a single queue update on the DAO.
 */
class DatabaseUpdateTask(
    private val mode: Int,
    private val repository: AudioPlaylistRepository,
    private val playlistId: String,
    private val updateType: String
) {

    suspend fun run() {
        when (mode) {
            // withTransaction commits the queue read and the inserts together, or rolls them all
            // back on failure.
            0 -> repository.appDatabase.withTransaction {
                QueueUpdateOperation(repository, playlistId, updateType).run()
            }
            else -> repository.audioPlaylistDao.updateQueue(updateType, playlistId)
        }
    }
}
