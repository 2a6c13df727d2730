/*
 * Runs one of several single-argument functions on an untyped argument, picked by the integer mode
 * fixed at construction. Each branch casts the argument to the type it expects, so a wrong type
 * throws ClassCastException. The branches read audio-track fields, empty two database tables,
 * convert map-entry keys, move the Explore search state between stages, format a setting label,
 * clear paywall errors and disable mock query toggles. Any mode outside 0 to 28 reaches the final
 * branch.
 */
package playback2

import app.event.Chapter
import app.debug.mockgraphql.MockGraphQlQueriesDebugState
import app.explore.navigation.ClearIconHidden
import app.explore.navigation.ClearIconVisible
import app.explore.navigation.ExploreResult
import app.explore.navigation.ExploreState
import app.explore.navigation.ExploreViewModel
import app.explore.navigation.MenuGroupsVisible
import app.explore.navigation.SearchFocused
import app.explore.navigation.SearchIdle
import app.explore.navigation.SearchLoading
import app.paywall.lambdas.PaywallEditorState
import audio.model.AudioTrack
import dao.DaoHolderE
import dao.DaoHolderRef
import resources.isNotClassResource

/**
 * Single-argument functions sharing one class; [mode] selects which one [invoke] runs.
 */
class StateReducer(
    @JvmField val mode: Int,
) : (Any?) -> Any? {

    /**
     * The argument is never read; this constructor only fixes mode 26, the branch that formats an
     * eo.y.
     */
    constructor(density: oo.g) : this(mode = 26)

    override fun invoke(it: Any?): Any? = when (mode) {
        // Modes 0 and 1 match the filter and map steps of TtsPlaybackController.submitTtsTracks:
        // first the AI-generated flag, then the track id.
        0 -> (it as AudioTrack).isAiGenerated
        1 -> (it as AudioTrack).trackId
        2 -> {
            val connection = it as wv.a_2
            // A DELETE with no WHERE clause removes every row of the table; the finally block
            // closes the statement even when r1 throws. Mode 3 does the same for a second table.
            val statement = connection.v1("DELETE FROM all_shows")
            try {
                statement.r1()
            } finally {
                statement.close()
            }
            Unit
        }
        3 -> {
            val connection = it as wv.a_2
            val statement = connection.v1("DELETE FROM podcasts_feed_sections")
            try {
                statement.r1()
            } finally {
                statement.close()
            }
            Unit
        }
        4 -> {
            val entry = it as Map.Entry<*, *>
            // Rebuilds a map entry as ee1.j_2 from the ee1.f_2 key's a field and the unchanged
            // value; mode 6 applies the same key step to a bare key.
            ee1.j_2((entry.key as ee1.f_2).a, entry.value)
        }
        5 -> {
            val entry = it as Map.Entry<*, *>
            // Like mode 4, but a String key goes through qc1.a_2.A; mode 7 does that for a bare
            // key.
            ee1.j_2(qc1.a_2.A(entry.key as String), entry.value)
        }
        6 -> (it as ee1.f_2).a
        7 -> qc1.a_2.A(it as String)
        8 -> {
            // Modes 8 through 12 only check the argument type and return Unit.
            it as wn.e0_2
            Unit
        }
        9 -> {
            it as String
            Unit
        }
        10 -> {
            it as wn.e0_2
            Unit
        }
        11 -> {
            it as Chapter
            Unit
        }
        12 -> {
            it as wn.e0_2
            Unit
        }
        13 -> {
            val entry = it as DaoHolderRef
            DaoHolderE.instance
            // Returns what isNotClassResource reports for the reference's holder.
            isNotClassResource(entry.holder)
        }
        14 -> {
            val state = it as ExploreState
            ExploreViewModel.INITIAL_ID
            val searchState = state.searchState
            // Starts fetching a further page: an existing ExploreResult is kept with
            // isFetchingMore set, and any other search state falls back to SearchIdle. The
            // snackbar is dismissed in both cases.
            state.copy(
                snackbarState = null,
                searchState = if (searchState is ExploreResult) {
                    searchState.copy(isFetchingMore = true)
                } else {
                    SearchIdle
                },
            )
        }
        15 -> {
            val state = it as ExploreState
            ExploreViewModel.INITIAL_ID
            state.copy(searchState = ClearIconHidden)
        }
        16 -> {
            val state = it as ExploreState
            ExploreViewModel.INITIAL_ID
            state.copy(
                searchState = SearchFocused,
            )
        }
        17 -> {
            val state = it as ExploreState
            ExploreViewModel.INITIAL_ID
            state.copy(
                searchState = SearchLoading,
            )
        }
        18 -> {
            val state = it as ExploreState
            ExploreViewModel.INITIAL_ID
            state.copy(
                snackbarState = null,
            )
        }
        19 -> {
            val state = it as ExploreState
            ExploreViewModel.INITIAL_ID
            // Fully resets the query: the text is emptied, paging returns to 0 and the clear icon
            // is hidden.
            state.copy(
                searchText = "",
                searchPage = 0,
                searchState = ClearIconHidden,
            )
        }
        20 -> {
            val state = it as ExploreState
            ExploreViewModel.INITIAL_ID
            // Keeps the current results when there are any. Otherwise it starts from empty lists
            // and sets hasMoreResults to true. Example: from SearchLoading this gives
            // ExploreResult(items = [], searchFeedbackResponse = [], isFetchingMore = true,
            // hasMoreResults = true).
            val result = state.searchState as? ExploreResult
            val items = result?.items ?: emptyList()
            val hasMoreResults = result?.hasMoreResults ?: true
            val searchFeedbackResponse = result?.searchFeedbackResponse ?: emptyList()
            state.copy(
                searchState = ExploreResult(
                    items = items,
                    searchFeedbackResponse = searchFeedbackResponse,
                    isFetchingMore = true,
                    hasMoreResults = hasMoreResults,
                ),
            )
        }
        21 -> {
            val state = it as ExploreState
            ExploreViewModel.INITIAL_ID
            state.copy(
                searchState = ClearIconVisible,
            )
        }
        22 -> (it as ExploreState)
            .copy(refetchingMenu = true)
        23 -> (it as ExploreState)
            .copy(menuGroupsState = MenuGroupsVisible)
        24 -> (it as ExploreState)
            .copy(snackbarState = null)
        25 -> (it as ExploreState)
            .copy(snackbarState = null)
        26 -> {
            // Gives the quoted b() value, a space, then a(); if b() returns x and a() returns y,
            // the result is 'x' y.
            val setting = it as eo.y
            "'${setting.b()}' ${setting.a()}"
        }
        27 -> (it as PaywallEditorState)
            .copy(errors = emptyList())
        28 -> (it as PaywallEditorState)
            .copy(errors = emptyList())
        else -> {
            val state = it as MockGraphQlQueriesDebugState
            // Every mode not listed, negatives included, lands here and builds a new state with
            // each query toggle passed through withEnabled(false).
            MockGraphQlQueriesDebugState(
                queryToggles = state.queryToggles
                    .map { t -> t.withEnabled(false) },
            )
        }
    }
}
