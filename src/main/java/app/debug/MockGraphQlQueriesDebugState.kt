/*
 * Screen state holding one toggle entry per configured query.
 */
package app.debug

import app.mvi.UiState

data class MockGraphQlQueriesDebugState(
    val queryToggles: List<MockGraphQlQueryToggleState>,
) : UiState
