/*
 * The tracks the player knows, on the QueueStore: the current one is the queue's active track;
 * prefetched tracks are kept by id so they can be found again once the queue changes.
 */
package audio

import playerusecase.QueueStore
import tracks.Track

class QueueTrackRepository(private val queueStore: QueueStore) : AudioTrackRepository {
    private val known = LinkedHashMap<String, Track>()

    override suspend fun getCurrentTrack(): Track? = queueStore.queue.value.activeTrack

    override suspend fun prefetch(tracks: List<Track>) {
        synchronized(known) { tracks.forEach { known[it.id] = it } }
    }

    fun find(trackId: String): Track? = synchronized(known) { known[trackId] }
}
