package bookmark.compose

import app.cleanup.SqlExecutor

/**
* UI state for the bookmark screen.
 *
 * [bookmarkUiState] - UI state of the bookmark screen area.
 * [showTopLabel] - Whether to show the top label.
 * [useScaffold] - Whether to use a scaffold.
 */
data class BookmarkScreenUiState(
  val state: SqlExecutor,
  val showTopLabel: Boolean,
  val useScaffold: Boolean
)
