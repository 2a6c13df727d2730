/*
 * Undoes one registration of a callback with the dispatcher. It cancels the callback's back event
 * first if it is the active one.
 */
package app.ui.window

class DispatcherCancellable(
    val dispatcher: OnBackPressedDispatcher,
    val onBackPressedCallback: OnBackPressedCallback
) : Cancellable {
    override fun cancel() {
        dispatcher.callbackStack.remove(onBackPressedCallback)
        if (dispatcher.activeCallback == onBackPressedCallback) {
            onBackPressedCallback.onBackCancelled()
            dispatcher.activeCallback = null
        }
        onBackPressedCallback.cancellables.remove(this)
        // The hook fires once after removal and is then cleared, so later enabled changes on this
        // callback no longer reach the dispatcher.
        onBackPressedCallback.enabledChangedCallback?.invoke()
        onBackPressedCallback.enabledChangedCallback = null
    }
}
