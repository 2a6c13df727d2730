/*
 * A two-argument callback for the mock GraphQL debug screen. Kind 0 sends a toggle action to the
 * fragment's store, and any other kind calls renderRoot.
 */
package app.debug.mockgraphql

import androidx.compose.runtime.Composer
import com.priraro.liskov.feature.settings.debug.mockgraphql.MockGraphQlQueriesDebugFragment

class MockQueryLambda(private val fragment: MockGraphQlQueriesDebugFragment, private val kind: Int) : Function2<Any, Any, Any> {
    override fun invoke(v1: Any, v2: Any): Any {
        return when (kind) {
            0 -> {
                (fragment.viewModel.value as MockGraphQlQueriesDebugStore).dispatchAction(
                    UpdateQueryToggle(v1 as String, v2 as Boolean))
                Unit
            }
            else -> {
                val v1 = v1 as Composer
                val v2 = v2 as Int
                MockGraphQlQueriesDebugFragment.renderRoot(fragment, v1, v2)
            }
        }
    }
}
