/*
 * UI state holding one toggle per registered mock query, in registry order.
 */
package app.debug.mockgraphql

import app.mvi.UiState

internal data class MockGraphQlQueriesDebugState(
    val queryToggles: List<MockGraphQlQueryToggleState>
) : UiState
