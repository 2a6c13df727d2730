/*
 * Stores a synchronized batch of bookmarks and their remote keys. Stored bookmarks are removed
 * only when the batch is non-empty and delete is set, using the batch's first and last timestamps
 * in two delete calls. Keys and bookmarks are then always inserted, even for an empty batch.
 */
package app.articles

import app.logging4.SubscriberRegistry
import bookmark.BookmarkEntity
import bookmark.BookmarkRemoteKeys
import com.google.android.gms.internal.ads.pl_2

/**
 * Handles all database transactions related to bookmark synchronization.
 */
class BookmarkSyncJob(
    private val holder: pl_2,
    private val keysList: ArrayList<BookmarkRemoteKeys>,
    private val bookmarks: List<BookmarkEntity>,
    private val delete: Boolean
) {
    suspend fun run() {
        val bookmarkDao = holder.c

        if (bookmarks.isNotEmpty() && delete) {
            val first = bookmarks.first().lastUpdatedAt
            val last  = bookmarks.last().lastUpdatedAt
            val msgParts = "Deleting first to last if any newest " + first + " to oldest "
            val msg = msgParts + last

            SubscriberRegistry.log(msg)

            val firstUpdated = bookmarkDao.deleteBookmarksFirstPage(first)
            // Unlike the page job, the second bound here is the batch's first timestamp rather
            // than a value taken from a key.
            val deletedItemsCount = bookmarkDao.deleteBookmarksSubsequent(last, first)
            val msgCount = "Deleted items count "
            // The logged count is the sum of both deletes, so 3 first-page rows plus 7 subsequent
            // rows logs 10.
            val deletedCount = deletedItemsCount + firstUpdated
            val msgDeleted = msgCount + deletedCount
            SubscriberRegistry.log(msgDeleted)
        }

        // Save the list of keys to the database
        val keysMsg = "Keys inserted " + keysList.size
        SubscriberRegistry.log(keysMsg)
        holder.d.insertUpdateRemoteKeysOnly(keysList)

        val bookmsg = "Bookmarks inserted " + bookmarks.size
        SubscriberRegistry.log(bookmsg)
        bookmarkDao.persistBookmarks(bookmarks)
    }
}
