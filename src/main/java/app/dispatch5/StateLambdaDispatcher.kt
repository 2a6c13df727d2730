/*
 * Gives one Function1 class the bodies of several one-argument closures, each capturing a text and
 * a flag. invoke chooses the body by kind and casts the receiver to what that body expects. The
 * semantics bodies write into the given scope and return Unit. The state bodies return a new state
 * object built from the receiver.
 */
package app.dispatch5

import app.debug.mockgraphql.MockGraphQlQueriesDebugState
import app.debug.mockgraphql.MockGraphQlQueryToggleState
import app.environment.SwitchLambdaFunction
import app.flow4.JsonWriter2
import app.settings.SettingsUiState
import app.ui.node.SemanticsAction
import app.ui.node.SemanticsHelper
import app.ui.node.SemanticsKeys
import app.ui.node.SemanticsScope

/** Runs the one-argument lambda body selected by [kind], closing over [text] and [flag]. */
class StateLambdaDispatcher(
    @JvmField val text: String,
    @JvmField val flag: Boolean,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Takes flag before text and forwards both, so either argument order builds the same instance.
     */
    constructor(flag: Boolean, text: String, kind: Int) : this(text, flag, kind)

    override fun invoke(receiver: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = receiver as SemanticsScope
                // The role is set only when flag is true; the state description and the custom
                // action are always set.
                if (flag) SemanticsHelper.setRole(scope, 0)
                SemanticsHelper.setStateDescription(scope, text)
                scope.set(SemanticsKeys.customAction, SwitchLambdaFunction(25).let { SemanticsAction(null, it) })
                return Unit
            }
            // Writes the persisted-query extension when enabled.
            1 -> {
                val json = receiver as JsonWriter2
                if (flag) {
                    // Produces {"extensions":{"persistedQuery":{"version":1,"sha256Hash":text}}},
                    // closing the two objects in reverse order.
                    json.name("extensions"); json.beginObject()
                    json.name("persistedQuery"); json.beginObject()
                    json.name("version").value(1)
                    json.name("sha256Hash").value(text)
                    json.endObject(); json.endObject()
                }
                return Unit
            }
            2 -> { val scope = receiver as SemanticsScope; SemanticsHelper.setContentDescription(scope, text); SemanticsHelper.setSelected(scope, flag); return Unit }
            3 -> {
                val state = receiver as MockGraphQlQueriesDebugState
                val toggles = state.queryToggles
                // Capacity is the toggle count when toggles is a Collection, otherwise 10.
                val result = ArrayList<MockGraphQlQueryToggleState>(if (toggles is Collection<*>) toggles.size else 10)
                val iterator = toggles.iterator()
                while (iterator.hasNext()) {
                    var next = iterator.next() as MockGraphQlQueryToggleState
                    val query = next.config
                    // Only the toggle whose preference key equals text gets enabled set to flag;
                    // every other toggle is copied unchanged.
                    if (query.preferenceKey == text) {
                        next = MockGraphQlQueryToggleState.withEnabled(next, flag)
                    }
                    result.add(next)
                }
                return MockGraphQlQueriesDebugState(result)
            }
            // Same body as kind 2.
            4 -> { val scope = receiver as SemanticsScope; SemanticsHelper.setContentDescription(scope, text); SemanticsHelper.setSelected(scope, flag); return Unit }
            else -> {
                val state = receiver as SettingsUiState
                // Returns state.copy with flag and text as its first two arguments.
                return state.copy(flag, text)
            }
        }
    }
}
