/*
 * Wraps a bookmark error kind as a UI state with value equality, so instances holding the same
 * error compare equal and hash alike.
 */
package app.bookmark.compose

import app.bookmarks.BookmarkErrorKind
import app.bookmarks.BookmarkUiState

class BookmarkErrorState(
    val error: BookmarkErrorKind,
) : BookmarkUiState() {
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        // Null, or any object that is not a BookmarkErrorState, compares unequal.
        val bookmarksError = obj as? BookmarkErrorState ?: return false
        return this.error == bookmarksError.error
    }

    override fun hashCode(): Int {
        return error.hashCode()
    }

    override fun toString(): String {
        return "BookmarksError(error=" + this.error + ")"
    }
}
