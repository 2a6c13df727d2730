/*
 * One class stands in for many unrelated one-argument functions: the arity fixed at construction
 * picks a single branch of invoke, and that branch casts p0 to the type it needs, so a mismatched
 * argument throws ClassCastException. Branches cover quoting a string, formatting an error,
 * checking a directory, and reading or deleting rows in the bookmarks and bookmark_remote_keys
 * tables over a SQLiteConnection. Each database branch prepares one statement and closes it in a
 * finally block, even when a step throws.
 */
package app.podcast.detail

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import bookmark.BookmarkRemoteKeys
import java.io.File

/** Several one-argument lambdas sharing one class; [arity] selects which body runs. */
class SwitchFunction(
    val arity: Int,
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? =
        when (arity) {
            0 -> Unit
            // For "abc" this yields "abc " wrapped in quotes, with a space before the closing
            // quote; branch 2 gives the same text without the space.
            1 -> "\"${p0 as String} \""
            2 -> "\"${p0 as String}\""
            // An IllegalStateException gives "Error: IllegalStateException"; an anonymous class
            // has no simpleName, so the text ends in "null".
            3 -> "Error: ${(p0 as Throwable)::class.simpleName}"
            4 -> (p0 as File).isDirectory
            5 -> {
                // Counts bookmarks not marked PENDING_DELETE; the Long count is narrowed to Int,
                // and 0 is returned if no row comes back.
                val statement = (p0 as SQLiteConnection).prepare("SELECT COUNT(article_id) FROM bookmarks WHERE syncStatus != 'PENDING_DELETE'")
                try {
                    if (statement.step()) statement.getLong(0).toInt() else 0
                } finally {
                    statement.close()
                }
            }
            6 -> {
                // Collects article ids of live bookmarks, newest lastUpdatedAt first; an empty
                // table yields an empty list.
                val statement = (p0 as SQLiteConnection).prepare("SELECT article_id FROM bookmarks WHERE syncStatus != 'PENDING_DELETE' ORDER BY lastUpdatedAt DESC")
                try {
                    val articleIds = ArrayList<String>()
                    while (statement.step()) {
                        articleIds.add(statement.getText(0))
                    }
                    articleIds
                } finally {
                    statement.close()
                }
            }
            7 -> {
                val connection = p0 as SQLiteConnection
                // Removes only SYNCED bookmarks that have no matching remote key, then reports how
                // many rows the connection changed.
                val statement = connection.prepare("\n        DELETE FROM bookmarks \n        WHERE syncStatus = ? \n        AND article_id NOT IN (SELECT bookmarkId FROM bookmark_remote_keys)\n    ")
                try {
                    statement.bindText(1, "SYNCED")
                    statement.step()
                    getTotalChangedRows(connection)
                } finally {
                    statement.close()
                }
            }
            8 -> {
                // Clears every bookmark regardless of sync status; the result is always Unit.
                val statement = (p0 as SQLiteConnection).prepare("DELETE FROM bookmarks")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            9 -> {
                // Same query and result as branch 6.
                val statement = (p0 as SQLiteConnection).prepare("SELECT article_id FROM bookmarks WHERE syncStatus != 'PENDING_DELETE' ORDER BY lastUpdatedAt DESC")
                try {
                    val articleIds = ArrayList<String>()
                    while (statement.step()) {
                        articleIds.add(statement.getText(0))
                    }
                    articleIds
                } finally {
                    statement.close()
                }
            }
            10 -> {
                // True only when a row is returned and the count is non-zero, that is, at least
                // one remote key exists.
                val statement = (p0 as SQLiteConnection).prepare("SELECT COUNT(*) > 0 FROM bookmark_remote_keys LIMIT 1")
                try {
                    statement.step() && statement.getLong(0).toInt() != 0
                } finally {
                    statement.close()
                }
            }
            11 -> {
                val statement = (p0 as SQLiteConnection).prepare("SELECT * FROM bookmark_remote_keys ORDER BY rowid DESC LIMIT 1")
                try {
                    // Column indices are looked up before stepping, so a missing column throws
                    // even on an empty table.
                    val bookmarkIdIndex = getColumnIndexOrThrow(statement, "bookmarkId")
                    val prevKeyIndex = getColumnIndexOrThrow(statement, "prevKey")
                    val nextKeyIndex = getColumnIndexOrThrow(statement, "nextKey")
                    // Reads the most recently inserted key row by rowid; null when the table is
                    // empty, and prevKey or nextKey become null when stored as NULL.
                    if (statement.step()) {
                        BookmarkRemoteKeys(
                            statement.getText(bookmarkIdIndex),
                            if (statement.isNull(prevKeyIndex)) null else statement.getText(prevKeyIndex),
                            if (statement.isNull(nextKeyIndex)) null else statement.getText(nextKeyIndex),
                        )
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            12 -> {
                // Deletes all remote keys.
                val statement = (p0 as SQLiteConnection).prepare("DELETE FROM bookmark_remote_keys")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            // Arities 13 to 18 do nothing and return Unit.
            13 -> Unit
            14 -> Unit
            15 -> Unit
            16 -> Unit
            17 -> Unit
            18 -> Unit
            // Arities 19 and 20 both mark the semantics node as a heading.
            19 -> {
                (p0 as SemanticsPropertyReceiver).heading()
                Unit
            }
            20 -> {
                (p0 as SemanticsPropertyReceiver).heading()
                Unit
            }
            // Arities 21 to 28, and any arity not listed, return Unit.
            21 -> Unit
            22 -> Unit
            23 -> Unit
            24 -> Unit
            25 -> Unit
            26 -> Unit
            27 -> Unit
            28 -> Unit
            else -> Unit
        }
}
