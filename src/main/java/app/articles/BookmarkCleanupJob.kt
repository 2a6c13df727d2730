package app.articles

import androidx.room.withTransaction
import app.logging4.SubscriberRegistry
import bookmark.BookmarkEntity
import bookmark.BookmarkRemoteKeys
import com.google.android.gms.internal.ads.pl_2

/**
 * Handles single bookmark deletion and the lookup of a bookmark and of its remote keys by id.
 */
class BookmarkCleanupJob(
    private val holder: pl_2,
    private val id: String,
    private val method: DataMethods
) {

    /**
     * The when covers every DataMethods value, so a new enum value needs its own branch here. The
     * result is Unit for deletion and a nullable entity or key for the lookups.
     */
    suspend fun run(): Any? = when (this.method) {
        DataMethods.DeleteArticle      -> deleteBookmark()
        DataMethods.GetBookmark        -> getBookmark()
        DataMethods.GetRemoteBookmarks -> findRemoteKeys()
    }

    private suspend fun deleteBookmark() {
        try {
            // Any exception from the transaction is logged and passed on, so the caller learns
            // when the bookmark survives.
            holder.b.withTransaction {
                holder.c.deleteBookmark(id)
            }
        } catch (e: Exception) {
            val message = "Bookmark deletion failed " + e
            SubscriberRegistry.log(message)
            throw e
        }
    }

    private suspend fun getBookmark(): BookmarkEntity? {
        return holder.c.getBookmark(id)
    }

    private suspend fun findRemoteKeys(): BookmarkRemoteKeys? {
        val remoteKeysDao = holder.d
        // Fall back to the latest stored keys when none exist for this id
        val instanceHolder = remoteKeysDao.getRemoteKeys(id)
        // Returns null only when both lookups return null.
        return instanceHolder ?: remoteKeysDao.getLatestNextKey()
    }
}

enum class DataMethods {
    DeleteArticle,
    GetBookmark,
    GetRemoteBookmarks
}
