/*
 * Runs a dispatcher action chosen by kind. 1 cancels the back event in progress, while 0 and any
 * other value refresh the enabled callbacks.
 */
package app.ui.window

import kotlin.jvm.internal.Lambda

class DispatcherCallbackThunk(
    val dispatcher: OnBackPressedDispatcher,
    val kind: Int,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when(kind) {
            0 -> dispatcher.updateEnabledCallbacks()
            1 -> dispatcher.onBackCancelled()
            else -> dispatcher.updateEnabledCallbacks()
        }
    }
}
