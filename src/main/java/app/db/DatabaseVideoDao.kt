/*
 * The cached videos of VideoRepository in the app database: a video by id or key and its writes
 * go through the database's video DAO (PodcastDao, over the table videos); a stored playlist's
 * videos through its playlist DAO's join of playlist_videos and videos; a collection's title and
 * a video's removal run the statements that VideoDao's queries name.
 */
package app.db

import androidx.collection.ArrayMap
import androidx.room.util.performSuspending
import app.video.db.VideoEntity
import com.priraro.liskov.core.database.AppDatabase

class DatabaseVideoDao(private val database: AppDatabase) : VideoDao {

    override suspend fun findById(id: String): VideoEntity? = database.podcastDao().findById(id)

    override suspend fun findByKey(key: String): VideoEntity? = database.podcastDao().observeBySlug(key)

    override suspend fun saveVideo(video: VideoEntity) = database.podcastDao().savePodcast(video)

    override suspend fun getCollectionTitle(collectionId: String): String? =
        performSuspending(database, true, false) { connection ->
            connection.prepare("SELECT name FROM video_home_collections WHERE playlist_id = ?").use { statement ->
                statement.bindText(1, collectionId)
                if (statement.step() && !statement.isNull(0)) statement.getText(0) else null
            }
        }

    override suspend fun getVideosForCollection(collectionId: String): List<VideoEntity> =
        performSuspending(database, true, false) { connection ->
            val videos = ArrayMap<String, MutableList<VideoEntity>>()
            videos[collectionId] = mutableListOf()
            database.playlistVideosDao().readPlaylistVideos(connection, videos)
            videos.getValue(collectionId)
        }

    override suspend fun deleteById(id: String) {
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM videos WHERE id = ?").use { statement ->
                statement.bindText(1, id)
                statement.step()
            }
        }
    }
}
