/*
 * Pairs a page of string items with whether more results remain.
 */
package app.sync

data class BrirarixSearchResult(
    val items  : List<String>,
    val hasMore: Boolean,
)
