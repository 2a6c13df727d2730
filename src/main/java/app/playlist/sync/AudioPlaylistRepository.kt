/*
 * Implements AudioPlaylistDataSource over a Room DAO and moves most DAO calls onto ioDispatcher
 * with withContext. The other classes in this package call its insertTracks and reach its DAO and
 * database directly, so it is their shared entry point to the playlist store. Read failures come
 * back as a failed Result from loadPlaylist and as an empty list from getAudioPlaylistTracks.
 */
package app.playlist.sync

import app.remoteconfig3.ConfigService
import app.audio.mapper.toEntity
import audio.model.AudioTrack
import audio.track.AudioTrackItemEntity
import app.diagnostics.util.Logger2
import app.audio.track.ArticleLinkDao
import com.priraro.liskov.core.database.AppDatabase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The dispatcher, DAO and database are public and are used directly by the queue and position
 * update classes.
 */
class AudioPlaylistRepository(
    val ioDispatcher: CoroutineDispatcher,
    val audioPlaylistDao: ArticleLinkDao,
    val appDatabase: AppDatabase,
    val configService: ConfigService,
    val calveRaService: ConfigService
) : AudioPlaylistDataSource {

    /**
     * Update queues in db
     * For "next" it inserts the received tracks first in the order, then adds the stored queue of type 1 after them
     *
     * @param [allTracks] ; received tracks
     * @param [playlistId] ; the update type, only "next" changes the queue
     */
    override suspend fun updatePlaylistQueue(
        allTracks: ArrayList<AudioTrack>,
        playlistId: String
    ) {
        // This read runs on the caller's dispatcher, not ioDispatcher, and happens for every
        // update type even though only "next" uses it.
        val playlistTracks = audioPlaylistDao.getPlaylistItems(1)

        when(playlistId) {
            "next" -> {
                val audioQueue = allTracks.mapIndexed { index, audioTrackPlaylist ->
                    audioTrackPlaylist.toEntity().copy(order = index, queueType = 1)
                }

                // Put the new tracks first, then the existing queue
                val queueList = arrayListOf<AudioTrackItemEntity>()
                queueList.addAll(audioQueue)

                // With two received tracks at orders 0 and 1, three stored items become orders 2,
                // 3 and 4, all marked inactive.
                val playlistArray = playlistTracks.mapIndexed { index: Int, audioTrackItemEntity: AudioTrackItemEntity ->
                    audioTrackItemEntity.copy(isActive = false, order = index + audioQueue.size, queueType = 1)
                }
                queueList.addAll(playlistArray)
                insertTracks(queueList)
            }
        }
    }

    /**
     * Removes all the items from the playlist table
     */
    override suspend fun clearPlaylistTable() {
        withContext(ioDispatcher) { audioPlaylistDao.deleteAll() }
    }

    override suspend fun refreshPlaylist() = withContext(ioDispatcher) {
        audioPlaylistDao.clearAll()
    }

    /**
     * Get all the currently saved playlist tracks
     */
    override suspend fun loadPlaylist() : Result<List<AudioTrackItemEntity>> {
        return withContext(ioDispatcher) {
            // runCatching turns any DAO exception into a failed Result instead of throwing.
            runCatching { audioPlaylistDao.getAllPlaylistItems() }
        }
    }

    /**
     * Get all the currently saved audio playlist tracks, or an empty list on error
     */
    override suspend fun getAudioPlaylistTracks() : List<AudioTrackItemEntity> {
        return try {
            // The exception is logged and swallowed, so callers can't tell an error from an empty
            // playlist.
            withContext(ioDispatcher) { audioPlaylistDao.getAudioPlaylistTracks() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: java.lang.Exception) {
            Logger2.log("Get audio playlist tracks error: $e")
            emptyList()
        }
    }

    override suspend fun insertTracks(audioTracks: List<AudioTrackItemEntity>) {
        withContext(ioDispatcher) { audioPlaylistDao.insertAll(audioTracks) }
    }

    override suspend fun replaceTracks(audioTracks: List<AudioTrackItemEntity>) {
        withContext(ioDispatcher) { audioPlaylistDao.replaceAll(audioTracks) }
    }

    // Without the audio player, tracks of content type 5 are left out
    private fun filterTracks(
        audioTracks: List<AudioTrack>,
        audioPlayer: Boolean
    ): List<AudioTrack> {
        // With the audio player on, the list is returned as it is.
        return if (audioPlayer) {
            audioTracks
        } else {
            audioTracks.filter { it.audioContentType != 5 }
        }
    }
}
