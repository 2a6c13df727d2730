/*
 * Immutable Explore screen state; defaults mean no saved ids, empty menu groups, idle search,
 * empty query and page zero.
 */
package explore

import app.mvi.UiState
import app.snackbar.SnackBarState

data class ExploreState(
    val savedArticleIds: Set<String> = setOf(),
    val menuGroupsState: BaseState = MenuGroupsEmpty,
    val snackbarState: SnackBarState? = null,
    val refetchingMenu: Boolean = false,
    val searchState: SearchState = SearchIdle,
    val searchText: String = "",
    val searchPage: Int = 0,
) : UiState
