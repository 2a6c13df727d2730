package app.mvi

/**
 * The action, event and state loop of [BaseMviViewModel] under the names its subclasses call:
 * [getInitialState] gives the first state, [setState] reduces the current state to the next one,
 * and [sendEvent] emits a one-off event to eventFlow.
 */
abstract class BaseMviWithStateReducer<State, Action, Event> : BaseMviViewModel<State, Action, Event>() {
    abstract fun getInitialState(): State

    final override fun createInitialState(): State = getInitialState()

    fun setState(reducer: (State) -> State) = updateState(reducer)

    fun sendEvent(event: Event) = dispatchEvent(event)

    /** [setState] with the current state as the reducer's receiver: `reduceState { copy(...) }`. */
    fun reduceState(reducer: State.() -> State) = updateState { it.reducer() }
}
