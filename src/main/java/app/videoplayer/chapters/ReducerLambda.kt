/*
 * Provides fixed one-argument callbacks chosen by kind. Most are pure transitions of an explore
 * screen state: each casts the argument to ExploreState and returns a copy with search, paging,
 * refresh, menu or pending-action fields replaced. The other kinds ignore the argument and return
 * Unit or true, or hand the argument back. No branch keeps state between calls, so one instance
 * can be reused freely.
 */
package app.videoplayer.chapters

import explore.ExploreState
import explore.MenuGroupsEmpty
import explore.SearchIdle
import explore.SearchResult
import explore.SearchStateEmpty
import explore.SearchStateError
import explore.SearchStateLoading
import explore.SearchStateNone

/**
 * Several one-argument lambda bodies in one class; [kind] selects the body that [invoke] runs.
 */
class ReducerLambda(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            // Kinds 0 to 2, 17 to 20 and 24 to 28, and any unknown kind, do nothing and return
            // Unit.
            0 -> Unit
            1 -> Unit
            2 -> Unit
            3 -> true
            // Loading more keeps a current result with isLoadingMore set and resets any other
            // search state to none; the pending action is cleared either way.
            4 -> {
                val exploreState = value as ExploreState
                val searchState = exploreState.searchState
                exploreState.copy(
                    pendingAction = null,
                    searchState = if (searchState is SearchResult) searchState.copy(isLoadingMore = true) else SearchStateNone,
                )
            }
            5 -> (value as ExploreState).copy(searchState = SearchIdle)
            6 -> (value as ExploreState).copy(searchState = SearchStateError)
            7 -> (value as ExploreState).copy(searchState = SearchStateEmpty)
            8 -> (value as ExploreState).copy(pendingAction = null)
            // Resets paging to page 0 along with the search state; kind 10 also clears the query
            // text.
            9 -> (value as ExploreState).copy(searchState = SearchStateNone, searchPage = 0)
            10 -> (value as ExploreState).copy(searchState = SearchIdle, searchQuery = "", searchPage = 0)
            11 -> {
                val exploreState = value as ExploreState
                val searchState = exploreState.searchState
                // A missing result is treated as an empty one that still has more to load.
                // Example: starting from a loading state, this yields empty results, empty
                // suggestions, true as the third argument and hasMore true. An existing result
                // keeps its results, suggestions and hasMore.
                val result: SearchResult? = if (searchState is SearchResult) searchState else null
                var results: List<*>? = result?.results
                if (results == null) {
                    results = emptyList<Any?>()
                }
                val hasMore = if (result != null) result.hasMore else true
                var list: List<*>? = null
                if (result != null) {
                    list = result.suggestions
                }
                val suggestions = list ?: emptyList<Any?>()
                exploreState.copy(searchState = SearchResult(results, suggestions, true, hasMore))
            }
            12 -> (value as ExploreState).copy(searchState = SearchStateLoading)
            13 -> (value as ExploreState).copy(isRefreshing = true)
            14 -> (value as ExploreState).copy(menuGroups = MenuGroupsEmpty)
            // Kinds 8, 15 and 16 are identical: each only clears the pending action.
            15 -> (value as ExploreState).copy(pendingAction = null)
            16 -> (value as ExploreState).copy(pendingAction = null)
            17 -> Unit
            18 -> Unit
            19 -> Unit
            20 -> Unit
            // Identity: returns the input unchanged, without any cast.
            21 -> value
            22 -> value
            23 -> value
            24 -> Unit
            25 -> Unit
            26 -> Unit
            27 -> Unit
            28 -> Unit
            else -> Unit
        }
    }
}
