package app.dispatch3

import flow.ChannelFactory
import flow.StateHolder

class UpdatableState<State>(initial: State) {

    val stateFlow = ChannelFactory.create(initial)

    val readOnlyFlow = StateHolder(stateFlow)

    /**
     * Retries until compareAndSet succeeds, so block may run several times and should be free of
     * side effects.
     */
    fun update(block: State.() -> State) {
        do {
            val value = stateFlow.value
        } while (!stateFlow.compareAndSet(value, value.block()))
    }
}
