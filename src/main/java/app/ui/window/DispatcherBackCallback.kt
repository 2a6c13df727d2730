/*
 * Feeds back gesture events to the dispatcher's callback stack. Kind 0 handles the start of a
 * gesture and any other kind handles its progress, and both search from the top of the stack for
 * the last enabled callback.
 */
package app.ui.window

import androidx.activity.BackEventCompat
import kotlin.jvm.internal.Lambda

class DispatcherBackCallback(
    val dispatcher: OnBackPressedDispatcher,
    val kind: Int,
) : Lambda<Unit>(1), (BackEventCompat) -> Unit {
    override fun invoke(backEvent: BackEventCompat) {
        // If no callback is enabled, any active callback is still cancelled and activeCallback
        // becomes null.
        when ( kind ) {
            0 -> {
                // Identify the next callback to be invoked
                val callback = dispatcher.callbackStack.lastOrNull { it.enabled }
                // Cancel the previously active callback before switching to the new one
                if (dispatcher.activeCallback != null) {
                    dispatcher.onBackCancelled()
                }
                dispatcher.activeCallback = callback
                callback?.onBackStarted(backEvent)
            }
            else -> {
                // When nothing was started, progress goes to the topmost enabled callback, but
                // that fallback is not stored as active.
                val activeCallback = dispatcher.activeCallback
                    ?: dispatcher.callbackStack.lastOrNull { it.enabled }
                activeCallback?.onBackProgressed(backEvent)
            }
        }
    }
}
