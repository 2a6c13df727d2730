/*
 * Writes a batch of fetched videos into the local database for the repository's playlist. When
 * mode is 0 it first deletes that playlist's stored videos and its expiry record. It then inserts
 * the video rows, links each video to the playlist and collectionId, and records the current time
 * as the new expiry entry.
 */
package app.coroutine5

import app.shared.util.AppUtils
import app.video.db.PlaylistVideoEntity
import app.video.db.VideoCollectionExpiryEntity
import com.priraro.liskov.core.network.model.video.Video

class PlaylistSyncJob(
    private val mode: Int,
    private val repository: VideoPlaylistRepository,
    private val videos: List<Video>,
    private val collectionId: String
) {
    suspend operator fun invoke() {
        val videoDao = repository.videoDao
        val videoCollectionExpiryDao = repository.videoCollectionExpiryDao
        val playlistId = repository.playlistId

        // Any other mode skips this clearing, so rows already stored stay in place.
        if (mode == 0) {
            videoDao.runInTransaction { videoDao.removeAllVideosByCollectionId(playlistId) }
            videoCollectionExpiryDao.runInTransaction { videoCollectionExpiryDao.deleteById(playlistId) }
        }

        val videoModels = AppUtils.toVideoModels(videos, System.currentTimeMillis())
        videoDao.insertAll(videoModels)

        val playlistVideos = ArrayList<PlaylistVideoEntity>(videos.size)
        for (video in videos) {
            playlistVideos.add(
                PlaylistVideoEntity(
                    playlistId,
                    video.videoId,
                    collectionId
                )
            )
        }
        videoDao.runInTransaction { videoDao.insertPlaylistVideos(playlistVideos) }

        // fetchCachedPlaylist looks up the time stored here by the same playlistId and uses it to
        // decide whether the cache has expired.
        val expiry = VideoCollectionExpiryEntity(playlistId, System.currentTimeMillis())
        videoCollectionExpiryDao.runInTransaction { videoCollectionExpiryDao.insert(expiry) }
    }
}
