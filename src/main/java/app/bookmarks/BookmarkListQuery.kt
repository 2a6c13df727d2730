/*
 * Runs one of three bookmark list queries on an SQLite connection passed as invoke's input and
 * maps every row to a BookmarkEntity. The branches differ only in their SQL. Each resolves the
 * same four column indexes by name and steps through all rows into an ArrayList. Each turns
 * non-null symeZaData JSON into data through the dao's converter and closes the statement in a
 * finally block.
 */
package app.bookmarks

import bookmark.BookmarkEntity
import com.priraro.liskov.core.model.article.SymeZaData
import androidx.sqlite.SQLiteConnection as SqlConnection
import sqlutil.CursorUtil

// queryType 0: bookmarks joined with articles, 1: bookmarks waiting for sync, else: all visible bookmarks.
class BookmarkListQuery(val dao: BookmarkDao, val queryType: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        // The cast happens once, before the branch is chosen, so a wrong input type fails for
        // every queryType.
        val connection = input as SqlConnection
        return when (queryType) {
            0 -> {
                // The inner join drops bookmarks that have no matching articles row. article_id
                // ASC orders rows that share a lastUpdatedAt, for example two bookmarks at time
                // 500 come out as "a1" then "b2".
                val statement = connection.prepare("\n        SELECT bookmarks.*\n        FROM bookmarks \n        INNER JOIN articles ON bookmarks.article_id=articles.id\n        WHERE syncStatus != 'PENDING_DELETE'\n        ORDER BY \n          lastUpdatedAt DESC,\n          article_id ASC\n    ")
                try {
                    val articleIdIndex = CursorUtil.columnIndexOrThrow(statement, "article_id")
                    val loadDataIndex = CursorUtil.columnIndexOrThrow(statement, "symeZaData")
                    val lastUpdatedAtIndex = CursorUtil.columnIndexOrThrow(statement, "lastUpdatedAt")
                    val syncStatusIndex = CursorUtil.columnIndexOrThrow(statement, "syncStatus")
                    val list = ArrayList<BookmarkEntity>()
                    // An empty result leaves the loop at once and returns an empty list, never
                    // null.
                    while (statement.step()) {
                        val articleId = statement.getText(articleIdIndex)
                        var data: SymeZaData? = null
                        val loadDataJson = if (statement.isNull(loadDataIndex)) null else statement.getText(loadDataIndex)
                        if (loadDataJson != null) {
                            // Each row with JSON goes through getConverter and fromJson. If one
                            // row fails, the exception leaves invoke, so no partial list is
                            // returned.
                            data = dao.getConverter().fromJson(loadDataJson)
                        }
                        val lastUpdatedAt = statement.getLong(lastUpdatedAtIndex)
                        val syncStatus = statement.getText(syncStatusIndex)
                        list.add(BookmarkEntity(articleId, data, lastUpdatedAt, syncStatus))
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            1 -> {
                // This is the only branch that returns PENDING_DELETE rows, together with PENDING
                // and FAILED, oldest first.
                val statement = connection.prepare("SELECT * FROM bookmarks WHERE syncStatus IN ('PENDING', 'FAILED', 'PENDING_DELETE') ORDER BY lastUpdatedAt ASC LIMIT ?")
                // The cap is fixed at 25 and bound to the LIMIT placeholder. With 40 waiting rows,
                // the 25 with the smallest lastUpdatedAt are returned.
                val limit = 25L
                try {
                    statement.bindLong(1, limit)
                    val articleIdIndex = CursorUtil.columnIndexOrThrow(statement, "article_id")
                    val loadDataIndex = CursorUtil.columnIndexOrThrow(statement, "symeZaData")
                    val lastUpdatedAtIndex = CursorUtil.columnIndexOrThrow(statement, "lastUpdatedAt")
                    val syncStatusIndex = CursorUtil.columnIndexOrThrow(statement, "syncStatus")
                    val list = ArrayList<BookmarkEntity>()
                    while (statement.step()) {
                        val articleId = statement.getText(articleIdIndex)
                        var data: SymeZaData? = null
                        val loadDataJson = if (statement.isNull(loadDataIndex)) null else statement.getText(loadDataIndex)
                        if (loadDataJson != null) {
                            data = dao.getConverter().fromJson(loadDataJson)
                        }
                        val lastUpdatedAt = statement.getLong(lastUpdatedAtIndex)
                        val syncStatus = statement.getText(syncStatusIndex)
                        list.add(BookmarkEntity(articleId, data, lastUpdatedAt, syncStatus))
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            else -> {
                // This uses the same filter as queryType 0 but has no articles join and no
                // tie-breaker. Bookmarks of missing articles therefore stay in, and rows with
                // equal lastUpdatedAt have no defined order.
                val statement = connection.prepare("SELECT * FROM bookmarks WHERE syncStatus != 'PENDING_DELETE' ORDER BY lastUpdatedAt DESC")
                try {
                    val articleIdIndex = CursorUtil.columnIndexOrThrow(statement, "article_id")
                    val loadDataIndex = CursorUtil.columnIndexOrThrow(statement, "symeZaData")
                    val lastUpdatedAtIndex = CursorUtil.columnIndexOrThrow(statement, "lastUpdatedAt")
                    val syncStatusIndex = CursorUtil.columnIndexOrThrow(statement, "syncStatus")
                    val list = ArrayList<BookmarkEntity>()
                    while (statement.step()) {
                        val articleId = statement.getText(articleIdIndex)
                        var data: SymeZaData? = null
                        val loadDataJson = if (statement.isNull(loadDataIndex)) null else statement.getText(loadDataIndex)
                        if (loadDataJson != null) {
                            data = dao.getConverter().fromJson(loadDataJson)
                        }
                        val lastUpdatedAt = statement.getLong(lastUpdatedAtIndex)
                        val syncStatus = statement.getText(syncStatusIndex)
                        list.add(BookmarkEntity(articleId, data, lastUpdatedAt, syncStatus))
                    }
                    list
                } finally {
                    // Closing in finally releases the statement even when a column lookup or a
                    // parse throws.
                    statement.close()
                }
            }
        }
    }
}
