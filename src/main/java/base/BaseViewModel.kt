package base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import mvi.Store

/**
 * Base of the settings screens' view models: one state of type S in [store], the user's actions
 * of type A handed to [handleAction], and one-off events (navigation, messages) for the UI.
 */
abstract class BaseViewModel<S, A> : ViewModel() {

    /** Built on first use, so subclasses may read their constructor properties in initialState. */
    val store: Store<S> by lazy { Store(initialState()) }

    private val events = Channel<Any>(Channel.BUFFERED)

    /** Events in the order they were sent; each is delivered to one collector once. */
    val event: Flow<Any> = events.receiveAsFlow()

    /** The current state and its changes. */
    val state: StateFlow<S> get() = store.state

    abstract fun initialState(): S

    abstract fun handleAction(action: A)

    protected fun setState(reduce: (S) -> S) {
        store.update { reduce(this) }
    }

    protected fun sendEvent(event: Any) {
        viewModelScope.launch { events.send(event) }
    }
}
