/*
 * Writes one fetched page of videos for a playlist into the database through the repository's
 * DAOs. It replaces the stored data when playlistSize is 0 and appends otherwise.
 */
package app.video

import app.database.entity.PlaylistVideoCrossRef
import app.database.entity.VideoCollectionExpiry
import app.mapping.mapVideos
import com.priraro.liskov.core.network.model.video.Video

class VideoListSaver(
    private val playlistSize: Int,
    private val collectionRequest: VideoCollectionRepository,
    private val videoItems: List<Video>,
    private val collectionId: String
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        with(collectionRequest) {
            if (playlistSize == 0) {
                videoDao.deleteVideos(playlistId)
                videoCollectionExpiryDao.deleteExpiry(playlistId)
            }

            videoDao.insertVideos(videoItems.mapVideos(System.currentTimeMillis()))
            videoDao.insertPlaylistVideos(videoItems.map { video ->
                PlaylistVideoCrossRef(playlistId, video.id, collectionId)
            })
            // The expiry row is written last and holds the fetch time that getCachedVideoList
            // compares against, so the cache counts as fresh from this write.
            videoCollectionExpiryDao.insertExpiry(VideoCollectionExpiry(playlistId, System.currentTimeMillis()))
        }
    }
}
