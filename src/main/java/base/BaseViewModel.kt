package base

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
 * Base of the settings screens' view models: one state of type S in [store], the user's actions
 * of type A handed to [handleAction], and one-off events (navigation, messages) for the UI.
 */
abstract class BaseViewModel<S, A> : ViewModel() {

    /** Built on first use, so subclasses may read their constructor properties in initialState. */
    val store: StateStore<S> by lazy { StateStore(initialState()) }

    private val events = Channel<Any>(Channel.BUFFERED)

    /** Events in the order they were sent; each is delivered to one collector once. */
    val event: Flow<Any> = events.receiveAsFlow()

    /** The current state and its changes. */
    val state: StateFlow<S> get() = store.state

    abstract fun initialState(): S

    abstract fun handleAction(action: A)

    protected fun setState(reduce: (S) -> S) {
        store.update(reduce)
    }

    protected fun sendEvent(event: Any) {
        viewModelScope.launch { events.send(event) }
    }

    /** Holds a view model's state. */
    class StateStore<S>(initialState: S) {
        private val mutableState = MutableStateFlow(initialState)

        val state: StateFlow<S> = mutableState.asStateFlow()

        fun update(reduce: (S) -> S) {
            mutableState.update(reduce)
        }
    }
}
