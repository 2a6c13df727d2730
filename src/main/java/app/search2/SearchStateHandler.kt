/*
 * Bundles the current search state and text with the callbacks a search UI invokes; every default
 * is idle, empty or a no-op.
 */
package app.search2

import explore.SearchIdle
import explore.SearchState

data class SearchStateHandler(
    val searchState: SearchState = SearchIdle,
    val searchText: String = "",
    val onSearchTextChanged: (String) -> Unit = {},
    val onSearchClicked: () -> Unit = {},
    val onNextPageClicked: () -> Unit = {},
    val onSearchFocusChanged: (Boolean) -> Unit = {},
    val onRetry: () -> Unit = {},
    val onClearSearch: () -> Unit = {},
    val sendFeedback: (String) -> Unit = {}
)
