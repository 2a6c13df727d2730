/*
 * Applies a captured SemanticsState to its argument through applyState. Every kind, unlisted ones
 * included, behaves the same: it casts the argument first and returns Unit.
 */
package app.lambdas2

import app.ui.semantics.SemanticsState
import app.ui.semantics.applyState

class SemanticsLambda(private val state: SemanticsState, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> Unit.also { applyState(value as wn.e0_2, state) }
        1 -> Unit.also { applyState(value as wn.e0_2, state) }
        2 -> Unit.also { applyState(value as wn.e0_2, state) }
        else -> Unit.also { applyState(value as wn.e0_2, state) }
    }
}
