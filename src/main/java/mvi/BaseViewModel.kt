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
 * Base of the screens' view models: one state of type S in a [Store], actions of type A handed
 * to [handleAction] (by default [onAction]), and one-off effects for the UI.
 */
abstract class BaseViewModel<S, A> : ViewModel() {

    // Built on first use, so subclasses may read their constructor properties in
    // createInitialState.
    private val store: Store<S> by lazy { Store(createInitialState()) }

    private val effects = Channel<Any>(Channel.BUFFERED)

    /** Effects in the order they were sent; each is delivered to one collector once. */
    val effect: Flow<Any> = effects.receiveAsFlow()

    /** The current state and its changes. */
    val state: StateFlow<S> get() = store.state

    abstract fun createInitialState(): S

    fun store(): Store<S> = store

    fun dispatch(action: A) {
        handleAction(action)
    }

    protected open fun handleAction(action: A) {
        onAction(action)
    }

    protected open fun onAction(action: A) {
    }

    protected fun setState(reduce: S.() -> S) {
        store.update(reduce)
    }

    protected fun updateState(reduce: S.() -> S) {
        store.update(reduce)
    }

    protected fun sendEffect(effect: Any) {
        viewModelScope.launch { effects.send(effect) }
    }

    protected fun emitEffect(effect: Any) {
        sendEffect(effect)
    }
}

/**
 * Holds a view model's state.
 */
class Store<S>(initialState: S) {
    private val mutableState = MutableStateFlow(initialState)

    val state: StateFlow<S> = mutableState.asStateFlow()

    fun update(reduce: S.() -> S) {
        mutableState.update { it.reduce() }
    }
}
