/*
 * VideoRepository's video tables in the app database. The cached videos: a video by id or key and
 * its writes go through the database's video DAO (PodcastDao, over the table videos), a stored
 * playlist's videos through its playlist DAO's join of playlist_videos and videos, a collection's
 * title and a video's removal run the statements that VideoDao's queries name. The video home's
 * stored collections (with their videos, by the same join) and their expiry rows run the
 * statements of VideoHomeCollectionDao's and VideoCollectionExpiryDao's queries. The video home's
 * feed is written through the database's insert adapters (PodcastDao's videos and playlist rows,
 * PlaylistVideosDao's collections).
 */
package app.db

import androidx.collection.ArrayMap
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.video.db.PlaylistVideoEntity
import app.video.db.VideoEntity
import app.video.db.VideoHomeCollectionDbModel
import app.video.db.VideoHomeCollectionEntity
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

    // One transaction: the playlist's rows go, then the videos (the video DAO's insert) and the
    // playlist's rows, in order (its playlist insert).
    override suspend fun savePlaylistVideos(playlistId: String, playlistKey: String, videos: List<VideoEntity>) {
        val dao = database.podcastDao()
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM playlist_videos WHERE playlist_id = ?").use { statement ->
                statement.bindText(1, playlistId)
                statement.step()
            }
            dao.key.insert(connection, videos)
            dao.mutex.insert(connection, videos.map { PlaylistVideoEntity(playlistId = playlistId, videoId = it.id, playlistKey = playlistKey) })
        }
    }
}

class DatabaseVideoHomeCollectionDao(private val database: AppDatabase) : VideoHomeCollectionDao {

    override suspend fun getAll(): List<VideoHomeCollectionDbModel> =
        performSuspending(database, true, true) { connection ->
            val collections = connection.prepare("SELECT * FROM video_home_collections ORDER BY `order` ASC").use { statement ->
                val playlistId = getColumnIndexOrThrow(statement, "playlist_id")
                val name = getColumnIndexOrThrow(statement, "name")
                val type = getColumnIndexOrThrow(statement, "type")
                val order = getColumnIndexOrThrow(statement, "order")
                val updatedAt = getColumnIndexOrThrow(statement, "updated_at")
                buildList {
                    while (statement.step()) {
                        add(VideoHomeCollectionEntity(statement.getText(playlistId), statement.getText(name),
                            statement.getText(type), statement.getLong(order).toInt(), statement.getLong(updatedAt)))
                    }
                }
            }
            val videos = ArrayMap<String, MutableList<VideoEntity>>()
            collections.forEach { videos[it.playlistId] = mutableListOf() }
            database.playlistVideosDao().readPlaylistVideos(connection, videos)
            collections.map { VideoHomeCollectionDbModel(it, videos.getValue(it.playlistId)) }
        }

    override suspend fun getExpiredIds(): List<String> =
        performSuspending(database, true, false) { connection ->
            connection.prepare("SELECT playlist_id FROM video_home_collections").use { statement ->
                buildList { while (statement.step()) add(statement.getText(0)) }
            }
        }

    override suspend fun deleteExpiredSaved() {
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM video_home_collections").use { it.step() }
        }
    }

    override suspend fun insertAll(collections: List<VideoHomeCollectionEntity>) {
        performSuspending(database, false, true) { connection -> database.playlistVideosDao().tableCache.insert(connection, collections) }
    }
}

class DatabaseVideoCollectionExpiryDao(private val database: AppDatabase) : VideoCollectionExpiryDao {

    override suspend fun deleteById(id: String) {
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM video_collection_expiry WHERE playlist_id = ?").use { statement ->
                statement.bindText(1, id)
                statement.step()
            }
        }
    }
}

// The chapters of the cached videos (table chapters); VideoRepository calls none of its queries yet.
class DatabaseChapterDao(private val database: AppDatabase) : ChapterDao
