/*
 * What the menu's search bar and results read and call: the search state and the typed text,
 * whether the redesigned search teaser is on, and the view model's search actions (text typed,
 * search, next page, focus, retry, clear, feedback). The search bar passes its events through
 * queryChanged, focusChanged, search and clear.
 */
package app.explore.search

import androidx.compose.ui.focus.FocusState
import app.explore.navigation.ClearIconState
import app.explore.navigation.DefaultSearchState

data class SearchScreenState(
    val searchState: ClearIconState = DefaultSearchState,
    val searchText: String = "",
    val isSearchTeaserRedesignEnabled: Boolean = false,
    val onSearchTextChanged: (String) -> Unit = {},
    val onSearchClicked: () -> Unit = {},
    val onNextPageClicked: () -> Unit = {},
    val onSearchFocusChanged: (Boolean) -> Unit = {},
    val onRetry: () -> Unit = {},
    val onClearSearch: () -> Unit = {},
    val sendFeedback: (String) -> Unit = {},
)

internal fun queryChanged(state: SearchScreenState, text: String) = state.onSearchTextChanged(text)

internal fun focusChanged(state: SearchScreenState, focusState: FocusState) = state.onSearchFocusChanged(focusState.isFocused)

internal fun search(state: SearchScreenState) = state.onSearchClicked()

internal fun clear(state: SearchScreenState) = state.onClearSearch()
