/*
 * Search state holding result items, search feedback and paging flags.
 */
package explore

data class SearchResult(
    val items: List<SerpItem>,
    val searchFeedbackResponse: List<SearchFeedback>,
    val isFetchingMore: Boolean,
    val hasMoreResults: Boolean,
) : SearchState() {
    // Hashing and printing follow the order items, isFetchingMore, hasMoreResults, searchFeedbackResponse.
    override fun hashCode(): Int {
        // Folds all four fields with multiplier 31, so states that compare equal hash equally.
        var result = items.hashCode()
        result = 31 * result + isFetchingMore.hashCode()
        result = 31 * result + hasMoreResults.hashCode()
        return 31 * result + searchFeedbackResponse.hashCode()
    }

    /**
     * Prints under the label Result, not SearchResult.
     */
    override fun toString(): String =
        "Result(items=$items, isFetchingMore=$isFetchingMore, hasMoreResults=$hasMoreResults, searchFeedbackResponse=$searchFeedbackResponse)"
}
