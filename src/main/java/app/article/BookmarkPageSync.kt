/*
 * Stores one page of loaded bookmarks: it clears the stored rows the page covers, resets table
 * timestamps on the first page, writes the sync keys, then inserts the bookmarks not awaiting
 * removal.
 */
package app.article

import androidx.room.withTransaction
import app.asyncactions.BookmarkLocalDataSource
import app.apm.logging.Logger
import app.article.state.SymeZaRow
import kotlinx.coroutines.withContext

internal suspend fun BookmarkLocalDataSource.syncBookmarkPage(
    bookmarks: List<SymeZaRow>,
    lastRemoteKeyTs: Long?,
    keys: List<SymeZaRow>,
    isFirstPage: Boolean,
    allPendingBookmarks: Set<String>
) {
    if (bookmarks.isNotEmpty()) {
        val deleteFromTimeStamp = bookmarks.first().timestamp
        val deleteToTimeStamp = bookmarks.last().timestamp
        Logger.log("Deleting first to last if any newest $deleteFromTimeStamp to oldest $deleteToTimeStamp")
        // With a previous key at 1000 and an oldest row at 700, the range is 700 to 999, which
        // leaves the key's own stamp out; with no key, one delete keyed on the oldest stamp runs.
        lastRemoteKeyTs?.let { lastTs ->
            val listSize = articleDao.deleteBookmarks(deleteToTimeStamp, lastTs - 1)
            Logger.log("Deleted items for susbsequent pages count $listSize")
        } ?: run {
            val listSize = articleDao.deleteBookmarks(deleteToTimeStamp)
            Logger.log("Deleted items for first page count $listSize")
        }
    }
    Logger.log("Keys inserted ${keys.size}")
    if (isFirstPage) {
        // Timestamps are cleared in a transaction and recalculated before this page's keys and
        // bookmarks are written.
        withContext(dispatcher) {
            val timer = ElapsedTimer()
            database.withTransaction { articleDao.deleteTimestamps() }
            articleDao.recalculateTimestamps()
            Logger.log("Table timestamp reset ${timer.elapsed().inDoubleSeconds()}")
        }
    }
    syncDao.insertKeys(keys)

    // Bookmarks pending removal are skipped so they are not stored again.
    val bookmarksWithPendingRemovalRemoved =
        bookmarks.filterNot { allPendingBookmarks.contains(it.articleId) }
    Logger.log("Bookmarks inserted ${bookmarksWithPendingRemovalRemoved.size}, skipped pending ${bookmarks.size - bookmarksWithPendingRemovalRemoved.size}")
    articleDao.insertBookmarks(bookmarksWithPendingRemovalRemoved)
}
