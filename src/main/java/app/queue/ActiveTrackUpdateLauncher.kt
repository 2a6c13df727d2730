/*
 * Inside one database transaction, looks up the track stored under queueId and acts only when that
 * track is missing or not yet active. A request to activate an existing track is handed to
 * ActiveTrackQueueUpdate through withContext on the repository's IO dispatcher. A request with
 * isActive false clears the stored rows and reinserts just that track as active, placed after the
 * highest order it read. If the track is already active, the transaction ends without writing.
 */
package app.queue

import analytics.ActiveTrackQueueUpdate
import androidx.room.withTransaction
import kotlinx.coroutines.withContext
import app.logging4.SubscriberRegistry

class ActiveTrackUpdateLauncher(
    private val repository: AudioPlaylistRepository,
    private val queueId: String,
    private val isActive: Boolean,
    private val source: String,
    private val timestamp: Long
) {
    suspend fun run() {
        repository.appDatabase.withTransaction {
            val allResourceTracks = repository.audioPlaylistDao.findById(0)
            val instance = repository.audioPlaylistDao.findByKey(queueId)
            if (instance == null || !instance.isActive) {
                if (isActive) {
                    if (instance != null) {
                        SubscriberRegistry.logger.log("Updating active track - updating queue")
                        withContext(
                            repository.ioDispatcher,
                            ActiveTrackQueueUpdate(
                                timestamp,
                                instance,
                                source,
                                allResourceTracks,
                                repository
                            )
                        )
                    }
                } else {
                    // This returns only from the transaction lambda, so the transaction finishes
                    // with nothing written.
                    if (instance == null) return@withTransaction
                    SubscriberRegistry.logger.log("Updating active track - updating history queue only")
                    // The order is taken before the delete, so the rows being removed still set
                    // the number. For orders 0, 3 and 5 it is 5 and the track is saved with order
                    // 6. An empty list gives size 0, so the track gets order 1.
                    val nextOrder = allResourceTracks.maxOfOrNull { it.order } ?: allResourceTracks.size
                    // The completion flag stays true for the whole span between the delete and the
                    // reinsert.
                    repository.audioPlaylistDao.updateCompletion(true)
                    repository.audioPlaylistDao.deleteAll()
                    val trackType = instance.audioQueueType
                    // After the delete this insert holds a single row. If the track had type 2, it
                    // is saved with type 0 and origin 2. If it had type 0, it keeps its earlier
                    // origin.
                    repository.insertTracks(
                        listOf(
                            instance.copy(
                                order = nextOrder + 1,
                                isActive = true,
                                audioQueueType = 0,
                                // keeps the queue the track came from
                                queueTypeOrigin = if (trackType == 0) instance.queueTypeOrigin else trackType
                            )
                        )
                    )
                    repository.audioPlaylistDao.updateCompletion(false)
                }
            }
        }
    }
}
