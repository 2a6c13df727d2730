/*
 * Wraps a BookmarkFailure as an SqlExecutor subtype, with value equality.
 */
package bookmark.compose

import app.bookmark.BookmarkFailure
import app.cleanup.SqlExecutor

data class BookmarksError(val error: BookmarkFailure) : SqlExecutor()
