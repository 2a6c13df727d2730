/*
 * Rebuilds the stored track list so that activeTrack becomes the active row. First, if timestamp
 * is not -1 and currentId names a different track, it prepares a copy of that stored track with
 * the new timestamp. It then deletes the rows. If activeTrack is absent from tracks, it inserts
 * tracks renumbered from 0, with the timestamped copy swapped in where it appears, and appends
 * activeTrack last as the active row. Otherwise it inserts only the timestamped copy and the
 * stored row for the active track, marked active. The completion flag is set to true before the
 * delete and back to false after whichever insert runs.
 */
package app.queue

import audio.entity.AudioTrackItemEntity
import kotlin.concurrent.atomics.AtomicInt
import kotlin.concurrent.atomics.ExperimentalAtomicApi

class HistoryQueueUpdate(
    private val timestamp: Long,
    private val activeTrack: AudioTrackItemEntity,
    private val currentId: String?,
    private val tracks: List<AudioTrackItemEntity>,
    private val repository: AudioPlaylistRepository
) {
    @OptIn(ExperimentalAtomicApi::class)
    suspend fun run() {
        val trackDao = repository.audioPlaylistDao
        val trackIdToActivate = activeTrack.trackId
        // Set before the delete; each path sets it back to false after inserting.
        trackDao.updateCompletion(true)
        var updatedActiveTrack: AudioTrackItemEntity? = null
        // This is skipped when currentId is null or already names the track being activated.
        if (currentId != null && currentId != trackIdToActivate) {
            val fullTrack = trackDao.findByKey(currentId)
            fullTrack?.let { nonNullTrack ->
                if (timestamp != -1L) {
                    updatedActiveTrack = nonNullTrack.copy(
                        updateTimestamp = timestamp
                    )
                }
            }
        }
        // This is read before deleteAll, so it captures the row as stored before the rows are
        // cleared.
        val newCurrent = trackDao.findByKey(trackIdToActivate)
        trackDao.deleteAll()
        val mapIds = tracks.map { it.trackId }
        if (!mapIds.contains(trackIdToActivate)) {
            // fetchAndAdd hands out 0, 1, 2 and so on in list order, replacing every incoming
            // order.
            val newIndex = AtomicInt(0)
            val resourceTracks = tracks.map {
                if (updatedActiveTrack != null && updatedActiveTrack.trackId == it.trackId) {
                    updatedActiveTrack.copy(order = newIndex.fetchAndAdd(1))
                } else it.copy(order = newIndex.fetchAndAdd(1))
            }.toMutableList()
            // Because of the renumbering, the maximum is size minus 1. With three tracks this
            // gives 2, and activeTrack gets order 3. With no tracks it falls back to 0, so
            // activeTrack gets order 1.
            val nextOrder = resourceTracks.maxOfOrNull { it.order } ?: tracks.size
            val activeQueueType = activeTrack.audioQueueType
            resourceTracks.add(
                activeTrack.copy(
                    order = nextOrder + 1,
                    isActive = true,
                    audioQueueType = 0,
                    queueTypeOrigin = if (activeQueueType == 0) activeTrack.queueTypeOrigin else activeQueueType
                )
            )
            repository.insertTracks(resourceTracks)
            trackDao.updateCompletion(false)
            return
        }
        // In this branch the other entries of tracks are not reinserted. At most two rows are
        // written, and none if both values are null.
        val trackList = buildList {
            if (updatedActiveTrack != null) {
                add(updatedActiveTrack)
            }
            newCurrent?.let {
                add(it.copy(isActive = true))
            }
        }
        repository.insertTracks(trackList)
        trackDao.updateCompletion(false)
    }
}
