/*
 * The menu screen's states and events besides those of their own files. The search is idle
 * (DefaultSearchState: the menu shows), loading, a Result, no result, or failed (offline or
 * otherwise). The menu groups are loading, loaded (Success), failed, offline, or not there
 * (DefaultMenuGroupsState: an empty state). The settings button and the back button send their
 * own navigation events.
 */
package app.explore.navigation

import kotlinx.coroutines.delay

object DefaultSearchState : ClearIconState()

object SearchLoading : ClearIconState()

object SearchNoResults : ClearIconState()

object SearchNetworkError : ClearIconState()

object SearchGenericError : ClearIconState()

/** One answer of the results' feedback prompt. */
data class SearchFeedbackResponse(val id: String, val label: String)

/** The menu groups' state before any load, and when there are none. */
object DefaultMenuGroupsState : DaoHolderV()

object Loading : DaoHolderV()

object Failed : DaoHolderV()

object NoInternet : DaoHolderV()

/** Opens the settings. */
object AuthDebugIapsScreenKt : BookInfoComponents()

/** Goes back from the menu. */
object ExecutionContext : BookInfoComponents()

/** How long the typed text must stand before it is searched. */
private const val SEARCH_DELAY_MS = 300L

/** Searches the state's text after the typing pause, from the first page. */
internal suspend fun searchWithDelay(state: ExploreState, viewModel: ExploreViewModel) {
    delay(SEARCH_DELAY_MS)
    viewModel.loadSearchPage(state.searchText, 0)
}
