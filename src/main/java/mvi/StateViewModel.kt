package mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Base of the screens' view models that hold one [ViewState] without type parameters (settings,
 * sign-in, splash, version-update and web view screens). The first state comes from
 * [createInitialState], which some screens name [getState]; the view hands actions to
 * [dispatch], which passes them to [handleAction]. State changes go through [updateState];
 * one-off effects ([emitEffect]) and actions for the view, such as navigation ([emitAction]), are
 * each delivered to one collector once.
 */
abstract class StateViewModel : ViewModel() {

    // Built on first use, so subclasses may read their constructor properties in the first state.
    val stateContainer: StateContainer by lazy { StateContainer(createInitialState()) }

    private val effects = Channel<Any>(Channel.BUFFERED)

    private val viewActions = Channel<ViewAction>(Channel.BUFFERED)

    /** Effects in the order they were sent. */
    val effect: Flow<Any> = effects.receiveAsFlow()

    /** Actions for the view (navigation and the like) in the order they were sent. */
    val action: Flow<ViewAction> = viewActions.receiveAsFlow()

    /** The screen's first state; a screen gives either this or [getState]. */
    protected open fun createInitialState(): ViewState = getState()

    /** The screen's first state, under the name that some screens give it. */
    protected open fun getState(): ViewState =
        throw IllegalStateException("${javaClass.name} gives no first state")

    abstract fun handleAction(action: ViewAction)

    fun dispatch(action: ViewAction) {
        handleAction(action)
    }

    /** Replaces the state. */
    protected fun updateState(state: ViewState) {
        stateContainer.update { state }
    }

    /** Replaces the state with what [state] makes of the current one. */
    protected fun updateState(state: (ViewState) -> ViewState) {
        stateContainer.update(state)
    }

    protected fun emitEffect(effect: Any) {
        viewModelScope.launch { effects.send(effect) }
    }

    protected fun emitAction(action: ViewAction) {
        viewModelScope.launch { viewActions.send(action) }
    }
}

/**
 * Holds a [StateViewModel]'s state.
 */
class StateContainer(initialState: ViewState) {
    private val mutableState = MutableStateFlow(initialState)

    val stateFlow: StateFlow<ViewState> = mutableState.asStateFlow()

    fun update(reduce: (ViewState) -> ViewState) {
        mutableState.update(reduce)
    }
}
