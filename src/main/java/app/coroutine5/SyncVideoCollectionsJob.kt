/*
 * Writes fetched content into local storage through one of two flows, and which one depends on the
 * constructor used: video home collections, or audio playlist tracks. Each constructor leaves the
 * other flow's fields null, so calling the wrong method throws at its `!!` checks. syncCollections
 * clears expired collections, inserts one row per collection, then saves the videos of each
 * non-empty playlist. updateAudioTracks places its track inserts between two completion-flag
 * updates.
 */
package app.coroutine5

import com.priraro.liskov.core.network.model.video.VideoCollection

import audio.model.AudioSourceInfo
import app.queue.AudioPlaylistRepository
import app.video.db.VideoHomeCollectionEntity

class SyncVideoCollectionsJob private constructor(
    val repo: VideoRepository?,
    val collections: List<VideoCollection>?,
    val playlistRepo: AudioPlaylistRepository?,
    val tracks: ArrayList<AudioSourceInfo>?,
) {
    constructor(repo: VideoRepository, collections: List<VideoCollection>) : this(repo, collections, null, null)
    constructor(playlistRepo: AudioPlaylistRepository, tracks: ArrayList<AudioSourceInfo>) : this(null, null, playlistRepo, tracks)

    suspend fun syncCollections() {
        val vr = repo!!
        val cols = collections!!
        vr.deleteExpiredCollections()
        val vhcDao = vr.videoHomeCollectionDao
        // Each entity takes its own System.currentTimeMillis() reading, so timestamps in one batch
        // can differ slightly.
        val entities = cols.mapTo(ArrayList(cols.size)) { vc ->
            VideoHomeCollectionEntity(
                vc.playlist.id,
                vc.title,
                vc.subtitle,
                vc.id,
                System.currentTimeMillis(),
            )
        }
        vhcDao.insertAll(entities)
        // Only playlists that contain videos are stored.
        cols.filter { vc -> vc.playlist.videos.isNotEmpty() }.forEach { vc ->
            val playlist = vc.playlist
            vr.videoDao.let { dao ->
                val playlistId = playlist.id
                // A missing playlist title is stored as an empty string.
                val title = playlist.title ?: ""
                val videos = playlist.videos
                // Each playlist is saved in its own dao.sync call.
                dao.sync { vr.savePlaylistVideos(playlistId, videos, title) }
            }
        }
    }

    suspend fun updateAudioTracks() {
        val pr = playlistRepo!!
        val audioTracks = tracks!!
        // The flag is set to true before the inserts and back to false after them; if an insert
        // throws, the second update never runs and the flag stays true.
        pr.audioPlaylistDao.updateCompletion(true)
        audioTracks.forEach { track ->
            pr.audioPlaylistDao.insertTrack(
                track.id,
                track.title,
                track.url,
                track.position,
                track.isCompleted,
                track.imageUrl,
            )
        }
        pr.audioPlaylistDao.updateCompletion(false)
    }
}
