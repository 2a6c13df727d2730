package app.ui.window

import androidx.activity.BackEventCompat
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Base class for components that want to [handle back button presses][handleOnBackPressed].
 *
 * Instances can be explicitly removed by calling [remove].
 */
public abstract class OnBackPressedCallback(
    enabled: Boolean
) {
    /**
     * Whether this callback is currently enabled and should receive
     * [back events][handleOnBackPressed]. Setting it notifies [enabledChangedCallback].
     */
    @get:JvmName("getEnabledFlag")
    @set:JvmName("setEnabledFlag")
    public var enabled: Boolean = enabled
        set(value) {
            field = value
            // The listener runs on every assignment, even when the new value equals the old one.
            enabledChangedCallback?.invoke()
        }

    /**
     * This is cleared when a dispatcher registration is cancelled.
     */
    public var enabledChangedCallback: (() -> Unit)? = null

    /**
     * Holds one handle per registration. Each handle removes itself from this list when cancelled.
     */
    public val cancellables = CopyOnWriteArrayList<Cancellable>()

    /**
     * Called when the back event in progress is cancelled.
     */
    public open fun onBackCancelled() {
    }

    /**
     * Called with a [BackEventCompat] each time the back event in progress changes.
     */
    public open fun onBackProgressed(backEvent: BackEventCompat) {
    }

    /**
     * Called with a [BackEventCompat] when a back gesture has been started.
     */
    public open fun onBackStarted(backEvent: BackEventCompat) {
    }

    /**
     * Callback for handling a back navigation event.
     */
    public abstract fun handleOnBackPressed()

    /**
     * Cancels every registration of this callback.
     */
    public fun remove() {
        // The copy-on-write list iterates over a snapshot, so each cancel removing its own entry
        // does not disturb the loop.
        cancellables.forEach { it.cancel() }
    }
}
