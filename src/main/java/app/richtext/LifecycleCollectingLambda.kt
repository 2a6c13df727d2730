/*
 * Bridges an MVI view model's event and state flows to a Fragment. Each flow is collected only
 * while the Fragment's lifecycle is at least started, and the call suspends until the calling
 * coroutine is cancelled.
 */
package app.richtext

import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import app.mvi.BaseMviViewModel
import app.mvi.Event
import app.mvi.State

/**
 * Observes this view model's event flow within the [host] Fragment's
 * lifecycle, invoking [onEvent] for each emitted event.
 */
suspend fun <S : State, E : Event> BaseMviViewModel<S, E>.collectEventFlow(
    host: Fragment,
    onEvent: (E) -> Unit,
): Unit = eventFlow.flowWithLifecycle(host.lifecycle).collect {
    onEvent(it)
}

/**
 * Observes this view model's state flow within the [host] Fragment's
 * lifecycle, invoking [onState] for each emitted state value.
 */
suspend fun <S : State, E : Event> BaseMviViewModel<S, E>.collectStateFlow(
    host: Fragment,
    onState: (S) -> Unit,
): Unit = state.flowWithLifecycle(host.lifecycle).collect {
    onState(it)
}
