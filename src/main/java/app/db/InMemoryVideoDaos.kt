/*
 * The video tables (Room DAOs of the app database, which stays out of the build) held in memory
 * for the life of the process: fetched videos by id and key. Collections and home rails keep no
 * rows here, so their reads come back empty and the repository fetches again.
 */
package app.db

import app.video.db.VideoEntity
import app.video.db.VideoHomeCollectionDbModel
import java.util.concurrent.ConcurrentHashMap

class InMemoryVideoDao : VideoDao {
    private val videos = ConcurrentHashMap<String, VideoEntity>()

    override suspend fun findById(id: String): VideoEntity? = videos[id]

    override suspend fun findByKey(key: String): VideoEntity? = videos.values.firstOrNull { it.key == key }

    override suspend fun saveVideo(video: VideoEntity) {
        videos[video.id] = video
    }

    override suspend fun getCollectionTitle(collectionId: String): String? = null

    override suspend fun getVideosForCollection(collectionId: String): List<VideoEntity> = emptyList()

    override suspend fun deleteById(id: String) {
        videos.remove(id)
    }
}

class InMemoryChapterDao : ChapterDao

class InMemoryVideoHomeCollectionDao : VideoHomeCollectionDao {
    override suspend fun getAll(): List<VideoHomeCollectionDbModel> = emptyList()

    override suspend fun getExpiredIds(): List<String> = emptyList()

    override suspend fun deleteExpiredSaved() {}
}

class InMemoryVideoCollectionExpiryDao : VideoCollectionExpiryDao {
    override suspend fun deleteById(id: String) {}
}
