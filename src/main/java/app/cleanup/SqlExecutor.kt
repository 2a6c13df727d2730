package app.cleanup

/**
 * What the saved articles list shows: loading, empty, an error, or its content (the states of
 * bookmark.compose extend it, and getBookmarkScreenUiState picks one).
 */
abstract class SqlExecutor
