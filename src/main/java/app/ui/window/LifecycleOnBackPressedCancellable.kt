/*
 * Ties a back callback's registration with the dispatcher to a lifecycle. It starts observing on
 * construction, registers on ON_START and cancels that registration on ON_STOP. ON_DESTROY stops
 * observing and cancels everything.
 */
package app.ui.window

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleOnBackPressedCancellable(
    val dispatcher: OnBackPressedDispatcher,
    val lifecycle: Lifecycle,
    val onBackPressedCallback: OnBackPressedCallback
) : LifecycleEventObserver, Cancellable {
    var currentCancellable: DispatcherCancellable? = null

    init { lifecycle.addObserver(this) }

    override fun cancel() {
        lifecycle.removeObserver(this)
        onBackPressedCallback.cancellables.remove(this)
        // Removing the observer first means no further ON_START can register the callback again
        // after this cancel.
        currentCancellable?.cancel()
        currentCancellable = null
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            currentCancellable = dispatcher.registerCallback(onBackPressedCallback)
        } else if (event == Lifecycle.Event.ON_STOP) {
            // The stale reference is kept here, and the next ON_START replaces it with a fresh
            // registration.
            currentCancellable?.cancel()
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            cancel()
        }
    }
}
