/*
 * Both functions collect a view model flow only while the owner's lifecycle is at least STARTED,
 * which is flowWithLifecycle's default. Each suspends until the flow completes or its coroutine is
 * cancelled.
 */
package app.liskov.htmltext

import androidx.lifecycle.flowWithLifecycle
import app.mvi.BaseMviViewModel
import app.mvi.UiAction
import app.mvi.UiState

/**
 * Collect flows in a lifecycle aware way.
 */

suspend fun collectEventsWithLifecycle(
    store: BaseMviViewModel<*, *>,
    owner: rq.z_2,
    callback: (UiAction) -> Unit
) {
    store.eventFlow
        .flowWithLifecycle(owner.lifecycle)
        .collect(callback::invoke)
}

suspend fun collectStateWithLifecycle(
    store: BaseMviViewModel<*, *>,
    owner: rq.z_2,
    callback: (UiState) -> Unit
) {
    store.state
        .flowWithLifecycle(owner.lifecycle)
        .collect(callback::invoke)
}
