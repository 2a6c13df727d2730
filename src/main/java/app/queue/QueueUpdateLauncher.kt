/*
 * Inside a database transaction, moves the track named by queueId within the list returned by
 * findById(1), according to source. For "next", the track goes first with order 0 and the stored
 * tracks are renumbered from 1, with every row given type 1. For "end", the stored tracks are
 * renumbered from 0 and the track is appended after the highest order. For "retain",
 * markArtistRetain is run through performSuspending. Any other source only logs. applyConfig runs
 * configLambda through performSuspending without the withTransaction wrapper.
 */
package app.queue

import androidx.room.util.performSuspending
import androidx.room.withTransaction
import app.logging4.SubscriberRegistry

class QueueUpdateLauncher(
    private val repository: AudioPlaylistRepository,
    private val queueId: String,
    private val source: String
) {
    suspend fun updateQueuePosition() {
        repository.appDatabase.withTransaction {
            val playlistDao = repository.audioPlaylistDao
            val allStoredTracks = playlistDao.findById(1)
            SubscriberRegistry.logger.log("Db update $queueId | Update queue type 1 | updated position $source")
            when (source) {
                "next" -> {
                    val trackList = buildList {
                        // If no track matches queueId, a null goes in here and filterNotNull
                        // removes it. The stored tracks are then still saved as 1 to n, with order
                        // 0 left unused.
                        add(
                            playlistDao.findByKey(queueId)?.copy(
                                order = 0,
                                audioQueueType = 1
                            )
                        )
                        addAll(
                            allStoredTracks.mapIndexed { index, track ->
                                track.copy(
                                    audioQueueType = 1,
                                    order = index + 1
                                )
                            }
                        )

                    }
                    repository.insertTracks(trackList.filterNotNull())
                }

                "end" -> {
                    val resourceTracks = allStoredTracks.mapIndexed { index, track -> track.copy(order = index) }.toMutableList()
                    // The orders were just set to 0 through n-1, so four stored tracks put the
                    // moved track at order 4. An empty list gives size 0, so the moved track gets
                    // order 1.
                    val nextOrder = resourceTracks.maxOfOrNull { it.order } ?: resourceTracks.size
                    val updatePosition = playlistDao.findByKey(queueId)?.copy(order = nextOrder + 1, audioQueueType = 1)
                    // When the track is not found, only the renumbered list is saved.
                    updatePosition?.let { resourceTracks.add(it) }
                    repository.insertTracks(resourceTracks)
                }

                "retain" -> {
                    performSuspending(playlistDao.database, false, true, { markArtistRetain(it, queueId) })
                }
            }
        }
    }

    suspend fun applyConfig() {
        performSuspending(
            repository.audioPlaylistDao.database,
            false,
            true,
            { configLambda(it, source, queueId) }
        )
    }
}
