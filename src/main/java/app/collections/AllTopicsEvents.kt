/*
 * Turns the view model's one-off events into UI callbacks for as long as this composable stays in
 * composition.
 */
package app.collections

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.SharedFlow

@Composable
fun AllTopicsEvents(
    events: SharedFlow<AllTopicsEvent>,
    allTopicsEventCallbacks: AllTopicsEventCallbacks,
) {
    // Keyed on Unit, so collection starts once on entering composition and is cancelled on
    // leaving. It is not restarted when the arguments change.
    LaunchedEffect(Unit) {
        events.collect { event ->
            when (event) {
                is AllTopicsEvent.Modal -> {
                    // Each of the three modal states maps to its own callback. Any other modal
                    // state is ignored.
                    when (event.state) {
                        ModalState.Close -> {
                            allTopicsEventCallbacks.modalClose()
                        }

                        ModalState.Open -> {
                            allTopicsEventCallbacks.modalOpen()
                        }

                        ModalState.Loading -> {
                            allTopicsEventCallbacks.modalLoading()
                        }

                        else -> {}
                    }
                }

                // CloseScreen is the only non-modal event handled here. Other events fall through
                // to the empty branch.
                AllTopicsEvent.CloseScreen -> {
                    allTopicsEventCallbacks.closeScreen()
                }

                else -> {}
            }
        }
    }
}
