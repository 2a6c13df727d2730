/*
 * Holds the whole explore screen state as one immutable Mavericks state. Every field has a
 * default, so a fresh instance needs no arguments, and changes arrive through copy.
 */
package app.explore.navigation

import app.snackbar.SnackBarState
import com.airbnb.mvrx.MavericksState

data class ExploreState(
    val savedArticleIds: Set<String> = emptySet(),
    val menuGroupsState: DaoHolderV = DefaultMenuGroupsState,
    val snackbarState: SnackBarState? = null,
    val refetchingMenu: Boolean = false,
    val searchState: ClearIconState = DefaultSearchState,
    val searchText: String = "",
    val searchPage: Int = 0,
    val isSearchTeaserRedesignEnabled: Boolean = false,
) : MavericksState
