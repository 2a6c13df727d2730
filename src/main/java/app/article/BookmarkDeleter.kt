/*
 * Removes one bookmark and writes a remote sync key in its place, and reads bookmarks and keys on
 * the data source's dispatcher.
 */
package app.article

import androidx.room.withTransaction
import app.asyncactions.BookmarkLocalDataSource
import app.apm.logging.Logger
import kotlinx.coroutines.withContext

internal suspend fun BookmarkLocalDataSource.deleteBookmark(articleId: String) {
    try {
        // The deletion and the key write share one Room transaction, so if either throws, both
        // roll back.
        database.withTransaction {
            articleDao.deleteBookmarkFromId(articleId)
            val latestRemoteKey = findRemoteKey(articleId)
            latestRemoteKey?.let {
                syncDao.insertKeys(listOf(it).map(BookmarkRemoteKeyConverter::model2Entity))
            }
        }
    } catch (e: Exception) {
        // Failures are logged and passed on, so the caller learns when the bookmark survives.
        Logger.log("Bookmark deletion failed $e")
        throw e
    }
}

internal suspend fun BookmarkLocalDataSource.findBookmark(articleId: String) =
    withContext(dispatcher) {
        articleDao.getBookmarkFromId(articleId)
    }

// Falls back to the latest stored key when the article has no key of its own.
private suspend fun BookmarkLocalDataSource.findRemoteKey(articleId: String): BookmarkRemoteKey? =
    withContext(dispatcher) {
        syncDao.getRemoteKey(articleId) ?: syncDao.getLatestKey()
    }
