/*
 * What the menu's search bar and results read and call: the search state and the typed text,
 * whether the redesigned search teaser is on, and the view model's search actions (text typed,
 * search, next page, focus, retry, clear, the feedback prompt's answer); the rows of the results
 * (SearchStatesKt) read it as TypingState. The search bar passes its events through
 * queryChanged, focusChanged, search and clear.
 */
package app.explore.search

import androidx.compose.ui.focus.FocusState
import app.explore.navigation.ClearIconState
import app.explore.navigation.DefaultSearchState
import feedback.FeedbackData

data class SearchScreenState(
    val searchState: ClearIconState = DefaultSearchState,
    val searchText: String = "",
    val isSearchTeaserRedesignEnabled: Boolean = false,
    val onSearchTextChanged: (String) -> Unit = {},
    val onSearchClicked: () -> Unit = {},
    val onLoadMoreClick: () -> Unit = {},
    val onSearchFocusChanged: (Boolean) -> Unit = {},
    val onRetryClick: () -> Unit = {},
    val onClearSearch: () -> Unit = {},
    val onSearchFeedbackClick: (FeedbackData) -> Unit = {},
)

internal fun queryChanged(state: SearchScreenState, text: String) = state.onSearchTextChanged(text)

internal fun focusChanged(state: SearchScreenState, focusState: FocusState) = state.onSearchFocusChanged(focusState.isFocused)

internal fun search(state: SearchScreenState) = state.onSearchClicked()

internal fun clear(state: SearchScreenState) = state.onClearSearch()
