/*
 * Holds bookmark state, its enabled flag and the callback run on bookmarking.
 */
package actionbar

data class ActionBarBookmark(
    val isBookmarked: Boolean,
    val isBookmarkEnabled: Boolean,
    val onBookmark: () -> Unit,
)
