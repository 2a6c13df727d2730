/*
 * Builds screen state by reading each config's flag from SharedPrefsHelper, then keeps preferences
 * and state in step. Each action writes preferences first and then reduces the in-memory toggle
 * list to match. Preferences are the lasting store, so a new view model picks up earlier choices.
 */
package app.debug

import app.flow.collect.SharedPrefsHelper
import app.mvi.BaseMviViewModel

/**
 * Debug viewmodel for managing mock GraphQL query recipes.
 *
 * Loads query configurations from MockGraphQlQueries
 * and merges them with the enabled flags stored in SharedPrefsHelper.
 */
internal class MockGraphQlQueriesDebugViewModel(
    private val sharedPrefsHelper: SharedPrefsHelper,
) : BaseMviViewModel<MockGraphQlQueriesDebugState, DebugBaseAction>() {

    /**
     * A key missing from preferences reads as false, so every query starts disabled until toggled.
     */
    override fun getInitialState(): MockGraphQlQueriesDebugState {
        return MockGraphQlQueriesDebugState(
            queryToggles = MockGraphQlQueries.queries.map { config ->
                MockGraphQlQueryToggleState(
                    config = config,
                    isEnabled = sharedPrefsHelper.getBoolean(
                        config.preferenceKey,
                        false,
                    ),
                )
            },
        )
    }

    override fun handleAction(action: DebugBaseAction) {
        when (action) {
            is DebugBaseAction.UpdateQueryToggle -> {
                sharedPrefsHelper.putBoolean(action.preferenceKey, action.isEnabled)
                reduceState {
                    // Only the entry with a matching key changes; an unknown key leaves the list
                    // as is, though the preference is still written.
                    val updatedToggles = queryToggles.map { toggleState ->
                        if (toggleState.config.preferenceKey == action.preferenceKey) {
                            toggleState.copy(isEnabled = action.isEnabled)
                        } else {
                            toggleState
                        }
                    }

                    copy(
                        queryToggles = updatedToggles,
                    )
                }
            }
            // Writes false for each configured key rather than removing it.
            DebugBaseAction.ResetToDefaults -> {
                MockGraphQlQueries.queries.forEach { config ->
                    sharedPrefsHelper.putBoolean(config.preferenceKey, false)
                }
                reduceState { copy(queryToggles = queryToggles.map { it.copy(isEnabled = false) }) }
            }
        }
    }
}
