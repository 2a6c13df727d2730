/*
 * Rewrites the queue of type 1 around one track id, chosen by an update type string, and saves the
 * result with insertTracks. The queue is read once up front. "end" and "next" rebuild it as
 * renumbered copies, "retain" only calls the DAO, and any other value writes nothing.
 */
package app.playlist.sync

import audio.track.AudioTrackItemEntity
import app.diagnostics.util.Logger2

/**
 * Updates the queue of type 1 for the track [playlistId], depending on [updateType] ("retain", "end" or "next").
 */
class QueueUpdateOperation(private val repository: AudioPlaylistRepository, private val playlistId: String, private val updateType: String) {
    suspend fun run() {
        val podcastQueue = repository.audioPlaylistDao.getPlaylistItems(1)
        Logger2.log("Db update $playlistId | Update queue type 1 | updated position $updateType")
        when (updateType) {
            "retain" -> {
                repository.audioPlaylistDao.clearPlaylist(playlistId)
            }
            "end" -> {
                // Renumber the queue and add the track after it
                val podcastArray = arrayListOf<AudioTrackItemEntity>()
                podcastQueue.mapIndexed { index: Int, podcast: AudioTrackItemEntity ->
                    podcastArray.add(podcast.copy(order = index))
                }

                // With four queued items the orders are 0 to 3 and the track gets 4; an empty
                // queue gives it order 1.
                val podcastPosition = podcastArray.maxOfOrNull { it.order } ?: podcastQueue.size

                val activeTrack: AudioTrackItemEntity? = repository.audioPlaylistDao.getTrack(playlistId)
                // When the track isn't found, the queue is still saved, just renumbered.
                if (activeTrack != null) {
                    podcastArray.add(activeTrack.copy(order = podcastPosition + 1, queueType = 1))
                }
                repository.insertTracks(podcastArray)
            }
            "next" -> {
                // Put the track first, then the queue after it
                val audioQueue = arrayListOf<AudioTrackItemEntity>()

                val activeTrack: AudioTrackItemEntity? = repository.audioPlaylistDao.getTrack(playlistId)
                if (activeTrack != null) {
                    audioQueue.add(activeTrack.copy(order = 0, queueType = 1))
                }

                // Queue items shift to orders 1 to n behind the track at order 0.
                podcastQueue.mapIndexed { index: Int, podcast: AudioTrackItemEntity ->
                    audioQueue.add(podcast.copy(order = index + 1, queueType = 1))
                }

                repository.insertTracks(audioQueue)
            }
        }
    }
}
