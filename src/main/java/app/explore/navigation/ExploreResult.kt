/*
 * Search result state carrying the loaded items, search feedback and paging flags for fetching
 * more.
 */
package app.explore.navigation

import app.model.article.ListEntry

data class Result(
    val items: List<ListEntry>,
    val isFetchingMore: Boolean,
    val hasMoreResults: Boolean,
    val searchFeedbackResponse: List<SearchFeedbackResponse>,
) : ClearIconState()
