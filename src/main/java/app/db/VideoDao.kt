/*
 * The cached videos (table videos) and the videos of each stored playlist (playlist_videos):
 * VideoRepository serves a video from here while its stream URLs are valid and stores what the
 * video API returns.
 */
package app.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.video.db.VideoEntity

@Dao
interface VideoDao {

    @Query("SELECT * FROM videos WHERE id = :id")
    suspend fun findById(id: String): VideoEntity?

    @Query("SELECT * FROM videos WHERE `key` = :key LIMIT 1")
    suspend fun findByKey(key: String): VideoEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveVideo(video: VideoEntity)

    @Query("SELECT name FROM video_home_collections WHERE playlist_id = :collectionId")
    suspend fun getCollectionTitle(collectionId: String): String?

    @Query(
        "SELECT videos.* FROM videos INNER JOIN playlist_videos ON playlist_videos.video_id = videos.id " +
            "WHERE playlist_videos.playlist_id = :collectionId ORDER BY playlist_videos.id"
    )
    suspend fun getVideosForCollection(collectionId: String): List<VideoEntity>

    @Query("DELETE FROM videos WHERE id = :id")
    suspend fun deleteById(id: String)

    /** Stores [videos] as the playlist's videos, in their order, in place of those it held. */
    @Transaction
    suspend fun savePlaylistVideos(playlistId: String, playlistKey: String, videos: List<VideoEntity>)
}
