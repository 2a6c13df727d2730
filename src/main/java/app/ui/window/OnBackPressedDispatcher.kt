package app.ui.window

import androidx.activity.BackEventCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Hands back presses and predictive back gestures to the most recently added enabled
 * OnBackPressedCallback. A gesture goes to the callback active when it started; cancelling the
 * gesture or removing that callback ends it. With no enabled callback, fallbackOnBackPressed runs.
 */
class OnBackPressedDispatcher(
    private val fallbackOnBackPressed: Runnable? = null,
) {
    val callbackStack: ArrayDeque<OnBackPressedCallback> = ArrayDeque()

    var activeCallback: OnBackPressedCallback? = null

    private var hasEnabledCallbacks = false

    /**
     * Adds the callback while owner is at least started; it is removed when owner is destroyed.
     */
    fun addCallback(owner: LifecycleOwner, onBackPressedCallback: OnBackPressedCallback) {
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        onBackPressedCallback.cancellables.add(
            LifecycleOnBackPressedCancellable(this, lifecycle, onBackPressedCallback),
        )
        updateEnabledCallbacks()
        onBackPressedCallback.enabledChangedCallback = DispatcherCallbackThunk(this, 0)
    }

    fun addCallback(onBackPressedCallback: OnBackPressedCallback) {
        registerCallback(onBackPressedCallback)
    }

    fun registerCallback(onBackPressedCallback: OnBackPressedCallback): DispatcherCancellable {
        callbackStack.add(onBackPressedCallback)
        val cancellable = DispatcherCancellable(this, onBackPressedCallback)
        onBackPressedCallback.cancellables.add(cancellable)
        updateEnabledCallbacks()
        onBackPressedCallback.enabledChangedCallback = DispatcherCallbackThunk(this, 0)
        return cancellable
    }

    fun hasEnabledCallbacks(): Boolean = hasEnabledCallbacks

    fun updateEnabledCallbacks() {
        hasEnabledCallbacks = callbackStack.any { it.enabled }
    }

    fun onBackStarted(backEvent: BackEventCompat) {
        DispatcherBackCallback(this, 0).invoke(backEvent)
    }

    fun onBackProgressed(backEvent: BackEventCompat) {
        DispatcherBackCallback(this, 1).invoke(backEvent)
    }

    fun onBackPressed() {
        val callback = activeCallback ?: callbackStack.lastOrNull { it.enabled }
        activeCallback = null
        if (callback != null) {
            callback.handleOnBackPressed()
            return
        }
        fallbackOnBackPressed?.run()
    }

    fun onBackCancelled() {
        val callback = activeCallback ?: callbackStack.lastOrNull { it.enabled }
        activeCallback = null
        callback?.onBackCancelled()
    }
}
