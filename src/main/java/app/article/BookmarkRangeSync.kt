/*
 * Replaces a span of stored bookmarks with a freshly loaded batch: it can clear the span's old
 * rows first, stores every sync key, then inserts the bookmarks not awaiting removal.
 */
package app.article

import app.asyncactions.BookmarkLocalDataSource
import app.apm.logging.Logger
import app.article.state.SymeZaRow

internal suspend fun BookmarkLocalDataSource.syncBookmarkRange(
    bookmarks: List<SymeZaRow>,
    keys: List<SymeZaRow>,
    allPendingBookmarks: Set<String>,
    overwrite: Boolean
) {
    if (overwrite) {
        if (bookmarks.isNotEmpty()) {
            // The batch runs newest first, so with stamps 500 down to 300 it deletes by 500, then
            // the 300-to-500 range, and logs both counts summed.
            val deleteFromTimeStamp = bookmarks.first().timestamp
            val deleteToTimeStamp = bookmarks.last().timestamp
            Logger.log("Deleting first to last if any newest $deleteFromTimeStamp to oldest $deleteToTimeStamp")
            val firstPageDeletionCount = articleDao.deleteBookmarks(deleteFromTimeStamp)
            val subsequentDeletionCount =
                articleDao.deleteBookmarks(deleteToTimeStamp, deleteFromTimeStamp)
            Logger.log("Deleted items count ${firstPageDeletionCount + subsequentDeletionCount}")
        }
    }
    Logger.log("Keys inserted ${keys.size}")
    syncDao.insertKeys(keys)

    // Every key is stored, but queued removals are dropped; 10 rows with 2 pending insert 8 and
    // log 2 skipped.
    val bookmarksWithPendingRemovalRemoved =
        bookmarks.filterNot { allPendingBookmarks.contains(it.articleId) }
    Logger.log("Bookmarks inserted ${bookmarksWithPendingRemovalRemoved.size}, skipped pending ${bookmarks.size - bookmarksWithPendingRemovalRemoved.size}")
    articleDao.insertBookmarks(bookmarksWithPendingRemovalRemoved)
}
