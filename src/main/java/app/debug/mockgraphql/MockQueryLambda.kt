/*
 * A two-argument callback for the mock GraphQL debug screen. Kind 0 sends a toggle action to the
 * fragment's store; the other kind was the fragment's content, which the fragment now sets in its
 * onCreateView itself, so nothing makes it.
 */
package app.debug.mockgraphql

import com.priraro.liskov.feature.settings.debug.mockgraphql.MockGraphQlQueriesDebugFragment

class MockQueryLambda(private val fragment: MockGraphQlQueriesDebugFragment, private val kind: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(v1: Any?, v2: Any?) {
        when (kind) {
            0 -> {
                (fragment.viewModel.value as MockGraphQlQueriesDebugStore).dispatchAction(
                    UpdateQueryToggle(v1 as String, v2 as Boolean))
            }
            else -> throw IllegalArgumentException("MockQueryLambda kind $kind")
        }
    }
}
