/*
 * Keeps the mock query toggles and shared preferences in step. The initial state reads each
 * registered query's stored flag. Each action writes preferences first and then updates the UI
 * state to match.
 */
package app.debug.mockgraphql

import app.mvi.BaseMviViewModel
import app.mvi.UiState
import app.flow.collect.SharedPrefsHelper
import javax.inject.Inject

internal class MockGraphQlQueriesDebugStore @Inject constructor(
    private val sharedPrefsHelper: SharedPrefsHelper
) : BaseMviViewModel<MockGraphQlQueriesDebugState, ExecutionContext, Any>() {

    override fun createInitialState(): MockGraphQlQueriesDebugState =
        MockGraphQlQueriesDebugState(
            queryToggles = MockGraphQlQueryRegistry.queries.map { config ->
                MockGraphQlQueryToggleState(
                    config = config,
                    isEnabled = sharedPrefsHelper.getBoolean(config.preferenceKey, false)
                )
            }
        )

    override fun handleAction(action: ExecutionContext) {
        when (action) {
            is UpdateQueryToggle -> {
                // The preference is written before the state changes, so the stored value is in
                // place when observers see the update.
                sharedPrefsHelper.putBoolean(action.preferenceKey, action.isEnabled)
                updateState { state ->
                    (state as MockGraphQlQueriesDebugState).copy(
                        queryToggles = state.queryToggles.map { toggle ->
                            val preferenceKey = toggle.config.preferenceKey
                            // Toggles are matched by preference key. A key with no matching toggle
                            // changes only the stored preference.
                            if (preferenceKey == action.preferenceKey) {
                                toggle.withEnabled(action.isEnabled)
                            } else {
                                toggle
                            }
                        }
                    )
                }
            }

            // Clears every registry query's preference and then marks every toggle disabled. Any
            // other action type matches no branch and is ignored.
            DisableAllQueries -> {
                MockGraphQlQueryRegistry.queries.forEach { config ->
                    sharedPrefsHelper.putBoolean(config.preferenceKey, false)
                }
                updateState { state ->
                    (state as MockGraphQlQueriesDebugState).copy(
                        queryToggles = state.queryToggles.map { toggle ->
                            toggle.withEnabled(false)
                        }
                    )
                }
            }
        }
    }
}
