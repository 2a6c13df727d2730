/*
 * Deletes bookmarks and sync keys that the DAOs treat as orphaned, and logs the orphaned bookmark
 * count they report.
 */
package app.article

import app.asyncactions.BookmarkLocalDataSource
import app.apm.logging.Logger

internal suspend fun BookmarkLocalDataSource.deleteOrphanedBookmarks() {
    articleDao.deleteOrphanedBookmarks()
    syncDao.deleteOrphanedKeys()
}

internal suspend fun BookmarkLocalDataSource.logOrphanedBookmarkCount() {
    val count = articleDao.getOrphanedBookmarkCount()
    Logger.log("Deleted orphaned bookmarks $count")
}
