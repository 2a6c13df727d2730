/*
 * Holds state in a MutableStateFlow exposed read-only; update reapplies block until compareAndSet
 * wins, so block may run more than once.
 */
package app.dispatch3

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class UpdatableState<State>(initial: State) {

    val stateFlow = MutableStateFlow(initial)

    val readOnlyFlow = stateFlow.asStateFlow()

    fun update(block: State.() -> State) {
        do {
            val value = stateFlow.value
        } while (!stateFlow.compareAndSet(value, value.block()))
    }
}
