/*
 * Holds one page of ordered selections, a more-pages flag and search feedback.
 */
package app.search

import app.content.feed.ItemSelection

data class SearchResult(
    val items: List<ItemSelection>,
    val hasMoreResults: Boolean,
    val searchFeedbackResponse: List<SearchFeedbackResponse.SearchResponsePart>
)
