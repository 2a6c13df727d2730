/*
 * Saves one fetched page of bookmarks. A non-empty page first triggers a delete bounded by its
 * oldest timestamp: the first-page variant when lastKey is null, and the subsequent-page variant
 * otherwise. The delete flag can then clear the initial page, and the remote keys and bookmarks
 * are inserted last.
 */
package app.articles

import app.logging4.SubscriberRegistry
import bookmark.BookmarkEntity
import bookmark.BookmarkRemoteKeys
import com.google.android.gms.internal.ads.pl_2
import kotlinx.coroutines.withContext

/**
 * Handles page-level bookmark persistence: page-based deletion and storing
 * the page's bookmarks and remote keys.
 */
class BookmarkPageDeleteJob(
    private val holder: pl_2,
    private val lastKey: Long?,
    private val bookmarks: List<BookmarkEntity>,
    private val remoteKeys: List<BookmarkRemoteKeys>,
    private val delete: Boolean
) {
    suspend fun run() {
        val bookmarkDao = holder.c

        if (bookmarks.isNotEmpty()) {
            // The log labels the first element newest and the last oldest, but only last is passed
            // to the deletes below.
            val first = bookmarks.first().lastUpdatedAt
            val last  = bookmarks.last().lastUpdatedAt
            val msgParts = "Deleting first to last if any newest " + first + " to oldest "
            val msgA = msgParts + last

            SubscriberRegistry.log(msgA)

            if (lastKey != null) {
                // The bound sits one below lastKey, so a lastKey of 50 passes 49 together with the
                // oldest timestamp.
                val markedForDeletion = lastKey - 1
                val deletedItemsCount = bookmarkDao.deleteBookmarksSubsequent(last, markedForDeletion)
                val msg = "Deleted items for susbsequent pages count " + deletedItemsCount
                SubscriberRegistry.log(msg)
            } else {
                val firstUpdated      = bookmarkDao.deleteBookmarksFirstPage(last)
                val msgCount = "Deleted items for first page count " + firstUpdated
                SubscriberRegistry.log(msgCount)
            }
        }

        // Save the list of keys to the database
        val keysMsg = "Keys inserted " + remoteKeys.size
        SubscriberRegistry.log(keysMsg)

        // This runs even for an empty page, and only this call is switched to the holder.a_3
        // context.
        if (delete) {
            withContext(holder.a_3) {
                bookmarkDao.deleteBookmarksOnInitialPage()
            }
        }

        holder.d.insertUpdateRemoteKeysOnly(remoteKeys)

        val bookmsg = "Bookmarks inserted " + bookmarks.size
        SubscriberRegistry.log(bookmsg)
        bookmarkDao.persistBookmarks(bookmarks)
    }
}
