package bookmark.compose

import app.cleanup.SqlExecutor

/**
 * The saved articles list shows its items: paged from the store (BookmarksContentPaged) or from the
 * view model's own list (BookmarksContentPagedRefactored).
 */
abstract class BookmarksContent : SqlExecutor()
