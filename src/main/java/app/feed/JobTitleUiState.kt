/*
 * Holds the feed's job-title list, empty by default, and its modal state.
 */
package app.feed

data class JobTitleUiState(
    val jobTitles: List<String> = emptyList(),
    val modalState: FeedCollectionBase = BookmarkIconContent
)
