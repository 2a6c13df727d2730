/*
 * The video tables that VideoRepository reads besides its cached videos (DatabaseVideoDao), held
 * in memory for the life of the process: collections and home rails keep no rows here, so their
 * reads come back empty and the repository fetches again.
 */
package app.db

import app.video.db.VideoHomeCollectionDbModel

class InMemoryChapterDao : ChapterDao

class InMemoryVideoHomeCollectionDao : VideoHomeCollectionDao {
    override suspend fun getAll(): List<VideoHomeCollectionDbModel> = emptyList()

    override suspend fun getExpiredIds(): List<String> = emptyList()

    override suspend fun deleteExpiredSaved() {}
}

class InMemoryVideoCollectionExpiryDao : VideoCollectionExpiryDao {
    override suspend fun deleteById(id: String) {}
}
