/*
 * Search result state carrying the loaded items, search feedback and paging flags for fetching
 * more.
 */
package app.explore.navigation

data class Result(
    val items: List<ExploreItem>,
    val isFetchingMore: Boolean,
    val hasMoreResults: Boolean,
    val searchFeedbackResponse: List<SearchFeedbackResponse>,
) : ClearIconState()
