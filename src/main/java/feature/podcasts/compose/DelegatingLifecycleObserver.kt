/*
 * Passes every lifecycle callback straight to the wrapped observer except resume, which is dropped
 * while a flag is set. The flag starts set, so resume reaches the delegate only after a caller
 * clears it.
 */
package feature.podcasts.compose

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Forwards lifecycle callbacks to [delegate]. The ON_RESUME callback is only forwarded
 * while [suppressResume] is false.
 */
class DelegatingLifecycleObserver(private val delegate: DefaultLifecycleObserver) : DefaultLifecycleObserver {

    /**
     * Can be changed at any time, but clearing it affects only later resume events, not one
     * already dropped.
     */
    var suppressResume: Boolean = true

    override fun onCreate(owner: LifecycleOwner) {
        delegate.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        delegate.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        delegate.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        if (!suppressResume) {
            delegate.onResume(owner)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        delegate.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        delegate.onStop(owner)
    }

}
