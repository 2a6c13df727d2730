/*
 * Holds the chosen bookmark UI state together with the label and scaffold flags.
 */
package app.bookmark.compose

import app.bookmarks.BookmarkUiState

data class BookmarkScreenUiState(
    val bookmarkUiState: BookmarkUiState,
    val showTopLabel: Boolean,
    val useScaffold: Boolean,
)
