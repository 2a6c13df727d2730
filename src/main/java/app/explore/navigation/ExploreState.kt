/*
 * Holds the whole explore screen state as one immutable Mavericks state. Every field has a
 * default, so a fresh instance needs no arguments, and changes arrive through copy.
 */
package app.explore.navigation

import app.snackbar.SnackbarState
import com.airbnb.mvrx.MavericksState

data class ExploreState(
    val savedArticleIds: Set<String> = emptySet(),
    val menuGroupsState: MenuGroupsState = DefaultMenuGroupsState,
    val snackbarState: SnackbarState? = null,
    val refetchingMenu: Boolean = false,
    val searchState: ClearIconState = DefaultSearchState,
    val searchText: String = "",
    val searchPage: Int = 0,
    val isSearchTeaserRedesignEnabled: Boolean = false,
) : MavericksState
