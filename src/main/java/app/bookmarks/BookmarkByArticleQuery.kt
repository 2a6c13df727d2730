/*
 * Reads at most one bookmark row for a given article id from an SQLite connection and turns it
 * into a BookmarkEntity. The caller passes the connection as the untyped input of invoke. The
 * query binds articleId, looks up four column indexes by name, steps once, converts the symeZaData
 * JSON through the dao's converter, and closes the statement in every case. queryType only picks a
 * branch, and both branches run the same statement.
 */
package app.bookmarks

import bookmark.BookmarkEntity
import com.priraro.liskov.core.model.article.SymeZaData
import androidx.sqlite.SQLiteConnection as SqlConnection
import sqlutil.CursorUtil

// Loads the bookmark of one article, or null when there is none.
class BookmarkByArticleQuery(val articleId: String, val dao: BookmarkDao, val queryType: Int) : (Any?) -> Any? {

    /**
     * queryType 0 and every other value produce the same result, so editing only one branch makes
     * the two behave differently.
     */
    override fun invoke(input: Any?): Any? {
        return when (queryType) {
            0 -> {
                // An input that is not a connection fails here with a ClassCastException, before
                // any statement is prepared.
                val connection = input as SqlConnection
                val statement = connection.prepare("SELECT * FROM bookmarks WHERE article_id = ?")
                try {
                    statement.bindText(1, articleId)
                    // Indexes are resolved by column name once, before stepping, so the order of
                    // columns in the table does not change which value is read.
                    val articleIdIndex = CursorUtil.columnIndexOrThrow(statement, "article_id")
                    val loadDataIndex = CursorUtil.columnIndexOrThrow(statement, "symeZaData")
                    val lastUpdatedAtIndex = CursorUtil.columnIndexOrThrow(statement, "lastUpdatedAt")
                    val syncStatusIndex = CursorUtil.columnIndexOrThrow(statement, "syncStatus")
                    // step is called only once. If several rows share the article_id, only the
                    // first is read, and if there are none the result stays null.
                    val hasRow = statement.step()
                    var data: SymeZaData? = null
                    var bookmark: BookmarkEntity? = null
                    if (hasRow) {
                        val rowArticleId = statement.getText(articleIdIndex)
                        // A NULL symeZaData gives a bookmark whose data is null.
                        val loadDataJson = if (statement.isNull(loadDataIndex)) null else statement.getText(loadDataIndex)
                        if (loadDataJson != null) {
                            // Parsing goes through the lazily created converter held by the dao. A
                            // parse failure propagates out of invoke, after the finally block has
                            // closed the statement.
                            data = dao.getConverter().fromJson(loadDataJson)
                        }
                        val lastUpdatedAt = statement.getLong(lastUpdatedAtIndex)
                        val syncStatus = statement.getText(syncStatusIndex)
                        bookmark = BookmarkEntity(rowArticleId, data, lastUpdatedAt, syncStatus)
                    }
                    bookmark
                } finally {
                    statement.close()
                }
            }
            else -> {
                val connection = input as SqlConnection
                val statement = connection.prepare("SELECT * FROM bookmarks WHERE article_id = ?")
                try {
                    statement.bindText(1, articleId)
                    val articleIdIndex = CursorUtil.columnIndexOrThrow(statement, "article_id")
                    val loadDataIndex = CursorUtil.columnIndexOrThrow(statement, "symeZaData")
                    val lastUpdatedAtIndex = CursorUtil.columnIndexOrThrow(statement, "lastUpdatedAt")
                    val syncStatusIndex = CursorUtil.columnIndexOrThrow(statement, "syncStatus")
                    val hasRow = statement.step()
                    var data: SymeZaData? = null
                    var bookmark: BookmarkEntity? = null
                    if (hasRow) {
                        val rowArticleId = statement.getText(articleIdIndex)
                        val loadDataJson = if (statement.isNull(loadDataIndex)) null else statement.getText(loadDataIndex)
                        if (loadDataJson != null) {
                            data = dao.getConverter().fromJson(loadDataJson)
                        }
                        val lastUpdatedAt = statement.getLong(lastUpdatedAtIndex)
                        val syncStatus = statement.getText(syncStatusIndex)
                        bookmark = BookmarkEntity(rowArticleId, data, lastUpdatedAt, syncStatus)
                    }
                    bookmark
                } finally {
                    statement.close()
                }
            }
        }
    }
}
