/*
 * Base view model for an action, event and state loop. Dispatched actions go into a shared flow
 * that one coroutine in viewModelScope collects and hands to handleAction. Events go out through
 * eventFlow. State lives in a StateFlow created from createInitialState on first access, and
 * updateState replaces it.
 */
package app.mvi

import androidx.lifecycle.ViewModel

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableSharedFlow

import kotlinx.coroutines.flow.MutableStateFlow

import kotlinx.coroutines.flow.StateFlow

import kotlinx.coroutines.flow.asSharedFlow

import kotlinx.coroutines.flow.asStateFlow

import kotlinx.coroutines.launch

abstract class BaseMviViewModel<State, Action, Event> : ViewModel() {
    abstract fun createInitialState() : State
    abstract fun handleAction(action : Action)
    /**
     * Made lazy so the abstract createInitialState is not called from the base constructor, before
     * the subclass's own properties are set.
     */
    private val stateHolder = lazy {
        MutableStateFlow (createInitialState())
    }
    val state : StateFlow<State>
        get() = stateHolder.value.asStateFlow()
    private val actionChannel = MutableSharedFlow<Action>()
    /**
     * A MutableSharedFlow with no replay: an event emitted while nothing collects eventFlow is
     * lost.
     */
    private val eventChannel = MutableSharedFlow<Event>()
    val eventFlow  = eventChannel.asSharedFlow()
    init {
        viewModelScope.launch {
            actionChannel.collect { handleAction(it) }
        }
    }

    fun dispatchAction(action : Action) {
        viewModelScope.launch {
            actionChannel.emit(action)
        }
    }

    fun dispatchEvent(event : Event) {
        viewModelScope.launch {
            eventChannel.emit(event)
        }
    }

    /**
     * The reducer's result replaces the state wholesale. A result equal to the current state emits
     * nothing, since StateFlow skips equal values.
     */
    fun updateState(reducer : (State) -> State){
        val newState = reducer(state.value)
        stateHolder.value.value = newState
    }
}
